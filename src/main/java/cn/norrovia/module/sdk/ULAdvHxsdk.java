/*
 * The splash plug-in's owning module, named by ULAdvHxsdkSplash.getMainClassName; it formats the
 * EC union ad SDK's errors for the failure reports.
 */
package cn.norrovia.module.sdk;

import com.ec.union.ad.sdk.platform.ECAdError;

public class ULAdvHxsdk {

    /**
     * The error's code and message as one line of text.
     */
    public static String getErrorMessage(ECAdError error) {
        return "code:" + error.getCode() + ", msg:" + error.getMsg();
    }
}
