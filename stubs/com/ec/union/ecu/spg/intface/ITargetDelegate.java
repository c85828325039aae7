/*
 * Stand-in for the EC union payment framework's plug-in interface, which no registry serves: what
 * the framework calls on a payment plug-in.
 */
package com.ec.union.ecu.spg.intface;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.ec.union.ecu.spg.model.DetailedPayInfo;
import com.ec.union.ecu.spg.model.EPProductInfo;

import java.util.List;
import java.util.Map;

public interface ITargetDelegate {

    void attachBaseContext(Application baseApplication);

    void onApplicationCreate(Application application);

    void onMainActivityCreate(Activity activity);

    void onApplicationConfigurationChanged(Context context, Configuration newConfig);

    void onApplicationTerminate(Context context);

    void onApplicationLowMemory(Context context);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent intent);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    String getType(Context context);

    String getVersion(Context context);

    void pay(Activity activity, DetailedPayInfo detailedPayInfo, IECEPayResultListener payResultListener);

    void checkMissingOrders(Activity activity, IMissingRewardResultListener missingRewardResultListener);

    void quit(Activity activity, IECQuitResultListener resultListener);

    void jumpSpecialArea(Activity activity);

    void reportUserGameInfoData(Activity activity, Map gameInfo);

    void login(Activity activity, IECELoginResultListener loginResultListener);

    void querySubscriptionStatus(Activity activity, List<EPProductInfo> list, IECQuerySubsResultListener querySubsResultListener);

    void querySubscriptionRecords(Activity activity, List<EPProductInfo> list, IECQuerySubsResultListener querySubsResultListener);
}
