/*
 * Stand-in for the EC union payment framework's subscription listener, which no registry serves.
 */
package com.ec.union.ecu.spg.intface;

public interface IECQuerySubsResultListener {
}
