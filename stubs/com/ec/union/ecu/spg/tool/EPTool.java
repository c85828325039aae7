/*
 * Stand-in for the EC union payment framework's tools, which no registry serves: meta-data, screen
 * orientation and reflection.
 */
package com.ec.union.ecu.spg.tool;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

public class EPTool {

    /**
     * The application's meta-data value under key, the default when absent.
     */
    public static String getMetaDataFromApplication(Context context, String key, String defaultValue) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? defaultValue : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
    }

    public static boolean isScreenOriatationLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static Object invokeStaticMethod(Class<?> cls, String name, Class<?>[] parameterTypes, Object... args)
            throws Exception {
        return cls.getMethod(name, parameterTypes).invoke(null, args);
    }
}
