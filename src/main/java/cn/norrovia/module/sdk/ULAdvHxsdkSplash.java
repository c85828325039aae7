/*
 * Shows a splash ad through ECSplashMgr for the ULAdvManager framework and reports each SDK
 * callback back to the manager as a lifecycle event. Nothing is loaded ahead of time. initAdv only
 * marks the preload state once receiveInitState reports success, and showAdv creates the splash
 * with a listener and then shows it at once. showAdv needs a live ULSplashActivity.splashActivity
 * and a true initState. The listener then reports request success or failure, the show, one click
 * per showing and the close, and it shares the clicked flag and the opened state with showAdv.
 */
package cn.norrovia.module.sdk;

import cn.norrovia.base.ULConfig;
import cn.norrovia.base.ULLog;
import cn.norrovia.base.adv.ULAdvManager;
import cn.norrovia.base.adv.ULAdvObjectBase;
import cn.norrovia.base.adv.ULAdvRecord;
import cn.norrovia.launch.ULSplashActivity;
import cn.norrovia.utils.ULTool;

import com.ec.union.ad.sdk.api.ECSplashMgr;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

public class ULAdvHxsdkSplash extends ULAdvObjectBase {
    /**
     * Reset in showAdv, so only the first onAdClick of each showing is forwarded as a click event.
     */
    private boolean clicked = false;
    private static final String TAG = ULAdvHxsdkSplash.class.getSimpleName();

    public ULAdvHxsdkSplash(String advKey) {
        // Registers as a splash ad named as class name, underscore and advKey; for example, advKey
        // "a1" gives "ULAdvHxsdkSplash_a1".
        super(advKey, ULAdvManager.typeExp.splash.name(),
                String.format("%s%s%s", ULAdvHxsdkSplash.class.getSimpleName(), "_", advKey));
        setStatisticsAdvertiser("ULHxsdkAdv");
    }

    @Override
    protected void initAdv() {
        // Marks the ad as preloaded straight away, because showAdv requests and shows in one pass
        // and there is no separate load step.
        preLoadState = 1;
    }

    @Override
    protected void loadAdv() {
    }

    @Override
    public void showAdv(JsonObject data) {
        // Without a live splash activity the method returns without telling the manager, while the
        // init check below reports a skip.
        if (ULSplashActivity.splashActivity == null) {
            ULLog.e(TAG, "开屏activity载体已被释放，无法展示开屏广告");
            return;
        }
        if (!initState) {
            ULLog.e(TAG, "sdk未初始化，或初始化失败");
            ULAdvManager.onAdvObjectLifeCycleSkip(getAdvKey(), "sdk未初始化，或初始化失败", data);
            return;
        }
        setShowData(data);
        ULLog.i(TAG, "showData:" + data);
        // Marked opened before the request is made and again in onAdShow; onAdDismissed is the
        // only place that clears it.
        setOpened(true);
        ULAdvManager.onAdvObjectLifeCycleRequest(getAdvKey());
        clicked = false;

        // The listener is registered before showSplash is called, so every callback from this
        // showing reaches it.
        ECSplashMgr.getInstance().createSplash(new IECAdListener() {
            @Override
            public void onAdShow() {
                ULLog.i(TAG, "onAdShow");
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(
                        TAG, "showAdv", "onAdShow", getArg()));
                setOpened(true);
                ULAdvManager.onAdvObjectLifeCycleShow(getAdvKey(), "展示广告成功", null, getShowData());

            }

            @Override
            public void onAdFailed(ECAdError ecAdError) {
                String msg = ULAdvHxsdk.getErrorMessage(ecAdError);
                // The formatted message is kept in the inherited onLoadFailMsg field as well as
                // being reported as a request failure.
                onLoadFailMsg = msg;
                ULLog.e(TAG, "onAdFailed: " + msg);
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().
                        getRecordFormat(TAG, "showAdv", "onAdFailed", msg, getArg()));
                ULAdvManager.onAdvObjectLifeCycleRequestFailed(getAdvKey(), msg);
            }

            @Override
            public void onAdReady() {
                ULLog.i(TAG, "onAdReady");
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().
                        getRecordFormat(TAG, "showAdv", "onAdReady", getArg()));
                // Ready maps to request success; the visible show is reported separately from
                // onAdShow.
                ULAdvManager.onAdvObjectLifeCycleRequestSuccess(getAdvKey());

            }

            @Override
            public void onAdClick() {
                ULLog.i(TAG, "onAdClick");
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().
                        getRecordFormat(TAG, "showAdv", "onAdClick", getArg()));
                if (!clicked) {
                    clicked = true;
                    ULAdvManager.onAdvObjectLifeCycleClick(getAdvKey(), "点击广告", null, getShowData());
                }

            }

            @Override
            public void onAdDismissed() {
                ULLog.i(TAG, "onAdDismissed");
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().
                        getRecordFormat(TAG, "showAdv", "onAdDismissed", getArg()));
                setOpened(false);
                ULAdvManager.onAdvObjectLifeCycleClose(getAdvKey(), getShowData());
            }

            @Override
            public void onAdReward() {
                ULLog.i(TAG, "onAdReward");
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().
                        getRecordFormat(TAG, "showAdv", "onAdReward", getArg()));
            }
        });
        // The entry class name comes from the main_activity config key and is null when that key
        // is absent; it is given to the SDK before showSplash runs.
        String mainActivityName = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(), "main_activity", null);
        ECSplashMgr.getInstance().setSplashEntryClsNm(mainActivityName);
        ECSplashMgr.getInstance().showSplash(getArg());
    }

    @Override
    public void closeAdv(JsonValue data) {

    }

    @Override
    protected void receiveMainActivityCreate() {

    }

    @Override
    public void onDisposeModule() {

    }

    @Override
    protected void receiveSetVersion() {

    }


    @Override
    public void receiveInitState(boolean state) {
        // The state is stored before initAdv runs, so a later showAdv sees it; on false the
        // preload state is left as it was.
        initState = state;
        if (state) {
            initAdv();
        }
    }

    @Override
    public String getMainClassName() {
        // Names ULAdvHxsdk as the owning module, whose getErrorMessage also formats the failure
        // text in this class.
        return ULAdvHxsdk.class.getSimpleName();
    }

    @Override
    public JsonObject onResultChannelInfo(JsonObject orderInfo) {
        return null;
    }

    @Override
    public void onInitModule() {

    }

    @Override
    public String onJsonRpcCall(String param) {
        return null;
    }

    @Override
    public String onJsonAPI(String param) {
        return null;
    }
}
