/*
 * Stand-in for the 4399 game hub agent, which no registry serves: opening the hub only logs it.
 */
package cn.m4399.ea.api;

import android.app.Activity;
import android.util.Log;

public class ExclusiveAgent {

    public static void openGameHub(Activity activity) {
        Log.i("ExclusiveAgent", "openGameHub " + activity);
    }
}
