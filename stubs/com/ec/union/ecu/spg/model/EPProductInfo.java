/*
 * Stand-in for the EC union payment framework's product info, which no registry serves.
 */
package com.ec.union.ecu.spg.model;

public class EPProductInfo {
}
