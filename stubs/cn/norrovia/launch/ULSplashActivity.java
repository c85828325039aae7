/*
 * Stand-in for the UL framework's splash activity, which no registry serves: it only keeps the
 * live instance in splashActivity, from onCreate to onDestroy.
 */
package cn.norrovia.launch;

import android.app.Activity;
import android.os.Bundle;

public class ULSplashActivity extends Activity {

    public static Activity splashActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashActivity = this;
    }

    @Override
    protected void onDestroy() {
        splashActivity = null;
        super.onDestroy();
    }
}
