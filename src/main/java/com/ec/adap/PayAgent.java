/*
 * Connects the ITargetDelegate payment and account interface to the OperateCenter SDK.
 * onMainActivityCreate must run first: it builds the config with the game key from Util4399 and
 * starts init, and the init callback sets isInited. login stores the activity and listener, then
 * mLoginRunnable polls on the main looper until isInited is true before calling insideLogin. A
 * failed login either ends the process or shows a dialog that can't be dismissed and leads back to
 * insideLogin, so the game can't go on without a signed-in user. pay and quit pass straight to the
 * SDK and turn its callbacks into calls on the caller's listeners.
 */
package com.ec.adap;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.User;

import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECEPayResultListener;
import com.ec.union.ecu.spg.intface.IECQuerySubsResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.intface.IMissingRewardResultListener;
import com.ec.union.ecu.spg.intface.ITargetDelegate;
import com.ec.union.ecu.spg.model.DetailedPayInfo;
import com.ec.union.ecu.spg.model.EPProductInfo;
import com.ec.union.ecu.spg.model.UserInfo;
import com.ec.union.ecu.spg.tool.EPTool;
import com.ec.union.ecu.spg.tool.LogTool;

import java.util.List;
import java.util.Map;

/**
 * 4399支付对接
 */
public class PayAgent implements ITargetDelegate {
    /**
     * Returned to the host by getVersion, and PAY_TYPE below by getType.
     */
    private static final String PAY_VERSION = "3.1.2.298";
    private static final String PAY_TYPE = "m4399pay";

    /**
     * Set by both onMainActivityCreate and login; the dialog, closeGame and insideLogin all use
     * the latest value and skip their activity work while it is null.
     */
    private Activity mActivity;
    /**
     * Turned true by the init callback whatever its result; mLoginRunnable waits on it.
     */
    private boolean isInited; // sdk是否初始化成功
    /**
     * Set true only after a successful login result and never reset in this class.
     */
    private boolean isLogined; // 用户当前是否登录

    @Override
    public void attachBaseContext(Application baseApplication) {

    }

    @Override
    public void onApplicationCreate(Application application) {

    }

    @Override
    public void onMainActivityCreate(final Activity activity) {
        mActivity = activity;
        OperateCenterConfig.Builder builder = new OperateCenterConfig.Builder(activity)
                .setGameKey(Util4399.getGameKey(activity)) // 此游戏的gameKey
                .setPopLogoStyle(OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_ONE) // 悬浮窗logo样式
                .setPopWinPosition(OperateCenterConfig.PopWinPosition.POS_LEFT); // 左侧弹出
        // Portrait is set only when the screen is not landscape; otherwise no orientation is set
        // on the builder.
        if (!EPTool.isScreenOriatationLandscape(activity)) { // 竖屏
            builder.setOrientation(Configuration.ORIENTATION_PORTRAIT);
        }
        OperateCenter.getInstance().setConfig(builder.build());
        OperateCenter.getInstance().init(activity, new OperateCenter.OnInitGloabListener() {
            @Override
            public void onInitFinished(boolean isSuccess, User userInfo) {
                LogTool.i("onInitFinished isLogin=" + isSuccess);
                LogTool.i("onInitFinished userInfo=" + userInfo);
                // isInited becomes true even when isSuccess is false, so the login poll goes ahead
                // after any init outcome.
                isInited = true;
            }

            /**
             * 注销登录
             */
            @Override
            public void onUserAccountLogout(boolean isUserClick) {
                LogTool.i("onUserAccountLogout fromUserCenter=" + isUserClick);
                // A logout is not reported to the login listener; the player must log in again or
                // quit through the dialog.
                showDialogTips();
            }

            /**
             * 切换用户
             */
            @Override
            public void onSwitchUserAccountFinished(boolean isUserClick, User userInfo) {
                LogTool.i("onSwitchUserAccountFinished fromUserCenter=" + isUserClick);
                LogTool.i("onSwitchUserAccountFinished userInfo=" + userInfo);
                // A switched account is reported as a fresh login success through the listener
                // saved by login; if login has not been called yet the listener is null and the
                // switch is not reported.
                if (mIECELoginResultListener != null) {
                    mIECELoginResultListener.onSuccess(new UserInfo(userInfo.getUid(), userInfo.getName()));
                }
            }
        });
        LogTool.i("4399网游SDK版本：" + OperateCenter.getVersion());
    }

    /**
     * 弹框，必须登录才能玩游戏
     */
    private void showDialogTips() {
        if (mActivity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle("提示");
            builder.setMessage("必须登录才能进行游戏。");
            // Because the dialog can't be cancelled, its two buttons, quit or log in again, are
            // the only ways out.
            builder.setCancelable(false);
            builder.setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    closeGame();
                }
            });
            builder.setNegativeButton("重新登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    insideLogin();
                }
            });
            builder.show();
        }
    }

    private void closeGame() {
        if (mActivity != null) {
            mActivity.finish();
        }
        // The activity is finished first, then the process is killed and the JVM exits, so nothing
        // after this call runs.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void onApplicationConfigurationChanged(Context context, Configuration newConfig) {

    }

    @Override
    public void onApplicationTerminate(Context context) {

    }

    @Override
    public void onApplicationLowMemory(Context context) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public String getType(Context context) {
        return PAY_TYPE;
    }

    @Override
    public String getVersion(Context context) {
        return PAY_VERSION;
    }

    @Override
    public void pay(final Activity activity, final DetailedPayInfo detailedPayInfo, final IECEPayResultListener payResultListener) {
        //充值金额
        int priceInt;
        try {
            // The price must be a plain integer string: "6" recharges 6, while "6.00" or null
            // throws, and the caller gets a failure without any SDK call.
            priceInt = Integer.parseInt(detailedPayInfo.getProductPrice());
        } catch (Exception e) {
            e.printStackTrace();
            if (payResultListener != null) {
                payResultListener.onFailure("商品价格异常");
            }
            return;
        }

        // The platform order id and product name go to the SDK. On success the caller receives the
        // DetailedPayInfo's own payment result info, not data from the SDK.
        OperateCenter.getInstance().recharge(activity, priceInt, detailedPayInfo.getPlatOrderId(),
                detailedPayInfo.getProductName(), new OperateCenter.OnRechargeFinishedListener() {
                    @Override
                    public void onRechargeFinished(boolean success, int resultCode, String resultMsg) {
                        LogTool.i("onRechargeFinished success=" + success + ", resultCode=" + resultCode + ", msg=" + resultMsg);
                        if (payResultListener != null) {
                            if (success) {
                                payResultListener.onSuccess(detailedPayInfo.getPaymentResultInfo());
                            } else {
                                payResultListener.onFailure(resultMsg);
                            }
                        }
                    }
                });
    }

    @Override
    public void checkMissingOrders(Activity activity, IMissingRewardResultListener missingRewardResultListener) {

    }

    @Override
    public void quit(Activity activity, final IECQuitResultListener resultListener) {
        OperateCenter.getInstance().shouldQuitGame(activity, new OperateCenter.OnQuitGameListener() {
            @Override
            public void onQuitGame(boolean originalResultReturned) {
                // true means the player confirmed quitting and false means they cancelled; with a
                // null listener either outcome is dropped.
                if (originalResultReturned) { // 退出游戏
                    if (resultListener != null) {
                        resultListener.onQuit();
                    }
                } else {
                    if (resultListener != null) { // 取消退出
                        resultListener.onCancel();
                    }
                }
            }
        });
    }

    @Override
    public void jumpSpecialArea(Activity activity) {
        LogTool.i("打开游戏圈");
        try {
            // The class is loaded by name through reflection, so the call works only if it is on
            // the classpath; any failure, such as a missing class or method, is logged and
            // swallowed.
            Class<?> agent = Class.forName("cn.m4399.ea.api.ExclusiveAgent");
            EPTool.invokeStaticMethod(agent, "openGameHub", new Class<?>[]{Activity.class}, activity);
        } catch (Exception e) {
            e.printStackTrace();
            LogTool.i("jumpSpecialArea fail." + e.getMessage());
        }
    }

    @Override
    public void reportUserGameInfoData(Activity activity, Map gameInfo) {

    }

    private IECELoginResultListener mIECELoginResultListener;
    /**
     * Bound to the main looper, so mLoginRunnable and its reposts run on the UI thread whatever
     * thread calls login.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Counts insideLogin calls, including retries from the dialog, and is only logged.
     */
    private int loginNum; // 登录的次数

    @Override
    public void login(Activity activity, final IECELoginResultListener loginResultListener) {
        LogTool.i("login activity=" + activity);
        mActivity = activity;
        mIECELoginResultListener = loginResultListener;
        // The first check runs after 4000 ms and then every 2000 ms until init is done; for
        // example, if init finishes at 5 s, login runs at the 6 s check.
        mHandler.postDelayed(mLoginRunnable, 4000);
    }

    // 等待sdk初始化完成后再登录
    private Runnable mLoginRunnable = new Runnable() {
        @Override
        public void run() {
            if (isInited) {
                // Removes any other pending copy of this runnable, so repeated login calls made
                // before init lead to a single insideLogin.
                mHandler.removeCallbacks(this);
                insideLogin();
            } else {
                mHandler.postDelayed(this, 2000);
            }
        }
    };

    /**
     * 登录接口
     *
     */
    private void insideLogin() {
        loginNum++;
        LogTool.i("insideLogin loginNum=" + loginNum);
        // When mActivity is null nothing happens, and the login listener is not called.
        if (mActivity != null) {
            LogTool.i("insideLogin mActivity=" + mActivity);
            OperateCenter.getInstance().login(mActivity, new OperateCenter.OnLoginFinishedListener() {
                @Override
                public void onLoginFinished(boolean isSuccess, int resultCode, User userInfo) {
                    LogTool.i("onLoginFinished success=" + isSuccess);
                    LogTool.i("onLoginFinished resultCode=" + resultCode);
                    LogTool.i("onLoginFinished userInfo=" + userInfo);
                    if (isSuccess) { // 登录成功
                        isLogined = true;
                        if (mIECELoginResultListener != null) {
                            // The listener receives the uid and name taken from the SDK's User.
                            mIECELoginResultListener.onSuccess(new UserInfo(userInfo.getUid(), userInfo.getName()));
                        }
                    } else { // 登录取消或异常
                        // resultCode 24 ends the game at once, and any other failure shows the
                        // retry dialog.
                        if (resultCode == 24) {
                            closeGame();
                        } else {
                            showDialogTips();
                        }
                    }
                }
            });
        }
    }


    @Override
    public void querySubscriptionStatus(Activity activity, List<EPProductInfo> list, IECQuerySubsResultListener querySubsResultListener) {

    }

    @Override
    public void querySubscriptionRecords(Activity activity, List<EPProductInfo> list, IECQuerySubsResultListener querySubsResultListener) {

    }
}
