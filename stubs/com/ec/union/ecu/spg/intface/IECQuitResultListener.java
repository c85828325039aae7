/*
 * Stand-in for the EC union payment framework's quit listener, which no registry serves.
 */
package com.ec.union.ecu.spg.intface;

public interface IECQuitResultListener {

    void onQuit();

    void onCancel();
}
