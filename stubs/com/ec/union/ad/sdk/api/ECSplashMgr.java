/*
 * Stand-in for the EC union ad SDK's splash manager, which no registry serves: an ad service that
 * is not rebuilt. A showing with a position id is ready and shown at once and dismissed after the
 * splash time on the main looper; without one it fails with no ad. It never clicks by itself.
 */
package com.ec.union.ad.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

public class ECSplashMgr {

    public static final long SPLASH_TIME_MS = 3000;
    public static final int ERROR_NO_AD = 40020;

    private static final ECSplashMgr INSTANCE = new ECSplashMgr();

    private IECAdListener listener;
    private String entryClassName;

    public static ECSplashMgr getInstance() {
        return INSTANCE;
    }

    public void createSplash(IECAdListener listener) {
        this.listener = listener;
    }

    public void setSplashEntryClsNm(String entryClassName) {
        this.entryClassName = entryClassName;
    }

    public void showSplash(String posId) {
        Log.i("ECSplashMgr", "showSplash posId=" + posId + ", entry=" + entryClassName);
        final IECAdListener shown = listener;
        if (TextUtils.isEmpty(posId)) {
            shown.onAdFailed(new ECAdError(ERROR_NO_AD, "no ad"));
            return;
        }
        shown.onAdReady();
        shown.onAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                shown.onAdDismissed();
            }
        }, SPLASH_TIME_MS);
    }
}
