/*
 * Stand-in for the UL framework's ad manager, which no registry serves: each lifecycle event that
 * an ad object reports is logged with its arguments under the tag ULAdvManager, which is how the
 * host, the example and the tests see it.
 */
package cn.norrovia.base.adv;

import cn.norrovia.base.ULLog;

import com.eclipsesource.json.JsonObject;

import java.util.Arrays;

public class ULAdvManager {

    public static final String TAG = "ULAdvManager";

    public enum typeExp {
        splash
    }

    private static void report(String event, Object... args) {
        ULLog.i(TAG, event + " " + Arrays.toString(args));
    }

    public static void onAdvObjectLifeCycleRequest(String advKey) {
        report("onAdvObjectLifeCycleRequest", advKey);
    }

    public static void onAdvObjectLifeCycleRequestSuccess(String advKey) {
        report("onAdvObjectLifeCycleRequestSuccess", advKey);
    }

    public static void onAdvObjectLifeCycleRequestFailed(String advKey, String msg) {
        report("onAdvObjectLifeCycleRequestFailed", advKey, msg);
    }

    public static void onAdvObjectLifeCycleShow(String advKey, String msg, JsonObject info, JsonObject showData) {
        report("onAdvObjectLifeCycleShow", advKey, msg, info, showData);
    }

    public static void onAdvObjectLifeCycleClick(String advKey, String msg, JsonObject info, JsonObject showData) {
        report("onAdvObjectLifeCycleClick", advKey, msg, info, showData);
    }

    public static void onAdvObjectLifeCycleClose(String advKey, JsonObject showData) {
        report("onAdvObjectLifeCycleClose", advKey, showData);
    }

    public static void onAdvObjectLifeCycleSkip(String advKey, String msg, JsonObject showData) {
        report("onAdvObjectLifeCycleSkip", advKey, msg, showData);
    }
}
