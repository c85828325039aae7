/*
 * Stand-in for the 4399 OperateCenter SDK, which no registry serves: a sign-in and billing service
 * that is not rebuilt and reaches no server. It signs in the account that the host sets in
 * signedInAccount, and fails while that is null; it never takes a payment. Logouts and account
 * switches come from the SDK's user centre, which the stand-in has not: only the kept init
 * listener can hear of them.
 */
package cn.m4399.operate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class OperateCenter {

    public static final int LOGIN_FAILED = 1;
    public static final int RECHARGE_UNPAID = 2;

    /**
     * The account that login signs in; null, as at start, makes login fail.
     */
    public static User signedInAccount;

    /**
     * No code outside the tests sets this, so every recharge answers unpaid.
     */
    private static boolean paid;

    private static final OperateCenter INSTANCE = new OperateCenter();
    private static final String TAG = "OperateCenter";

    private OperateCenterConfig config;
    private OnInitGloabListener initListener;

    public interface OnInitGloabListener {
        void onInitFinished(boolean isSuccess, User userInfo);

        void onUserAccountLogout(boolean isUserClick);

        void onSwitchUserAccountFinished(boolean isUserClick, User userInfo);
    }

    public interface OnLoginFinishedListener {
        void onLoginFinished(boolean isSuccess, int resultCode, User userInfo);
    }

    public interface OnRechargeFinishedListener {
        void onRechargeFinished(boolean success, int resultCode, String resultMsg);
    }

    public interface OnQuitGameListener {
        void onQuitGame(boolean originalResultReturned);
    }

    public static OperateCenter getInstance() {
        return INSTANCE;
    }

    public static String getVersion() {
        return "stand-in";
    }

    public void setConfig(OperateCenterConfig config) {
        this.config = config;
    }

    public void init(Context context, OnInitGloabListener listener) {
        Log.i(TAG, "init gameKey=" + config.gameKey + ", orientation=" + config.orientation);
        initListener = listener;
        listener.onInitFinished(false, null);
    }

    public void login(Activity activity, OnLoginFinishedListener listener) {
        Log.i(TAG, "login account=" + (signedInAccount == null ? null : signedInAccount.getUid()));
        if (signedInAccount == null) {
            listener.onLoginFinished(false, LOGIN_FAILED, null);
        } else {
            listener.onLoginFinished(true, 0, signedInAccount);
        }
    }

    public void recharge(Activity activity, int price, String orderId, String productName,
                         OnRechargeFinishedListener listener) {
        Log.i(TAG, "recharge price=" + price + ", orderId=" + orderId + ", product=" + productName);
        if (paid) {
            listener.onRechargeFinished(true, 0, "paid");
        } else {
            listener.onRechargeFinished(false, RECHARGE_UNPAID, "未支付");
        }
    }

    public void shouldQuitGame(Activity activity, final OnQuitGameListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onQuitGame(true);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onQuitGame(false);
                    }
                })
                .show();
    }
}
