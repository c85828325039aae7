/*
 * Stand-in for the EC union payment framework's pay listener, which no registry serves.
 */
package com.ec.union.ecu.spg.intface;

public interface IECEPayResultListener {

    void onSuccess(String paymentResultInfo);

    void onFailure(String msg);
}
