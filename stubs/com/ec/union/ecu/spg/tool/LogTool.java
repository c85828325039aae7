/*
 * Stand-in for the EC union payment framework's logger, which no registry serves: writes to
 * android.util.Log.
 */
package com.ec.union.ecu.spg.tool;

import android.util.Log;

public class LogTool {

    private static final String TAG = "ECUnion";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
