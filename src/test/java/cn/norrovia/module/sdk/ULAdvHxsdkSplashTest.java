/*
 * Drives ULAdvHxsdkSplash as the UL ad framework does, under Robolectric, and reads the lifecycle
 * events that it reports from the manager's log.
 */
package cn.norrovia.module.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.norrovia.base.ULConfig;
import cn.norrovia.base.adv.ULAdvManager;
import cn.norrovia.launch.ULSplashActivity;

import com.ec.union.ad.sdk.api.ECSplashMgr;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.eclipsesource.json.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ULAdvHxsdkSplashTest {

    /**
     * The splash activity's controller is kept so that a test can destroy the activity and check
     * that showing then does nothing.
     */
    private ActivityController<ULSplashActivity> splash;

    @Before
    public void setUp() {
        // ULConfig holds one static object, so these entries stay in place across tests. Setting
        // them again each time keeps every test independent of order.
        ULConfig.getConfigJsonObject().set("main_activity", "com.game.MainActivity")
                .set("ULAdvHxsdkSplash_a1", "pos-1001");
        splash = Robolectric.buildActivity(ULSplashActivity.class).setup();
    }

    /**
     * Each ULAdvManager log message is the event name, a space, and then the bracketed arguments.
     * Cutting at the first space gives the name: "onAdvObjectLifeCycleRequest [a1]" becomes
     * "onAdvObjectLifeCycleRequest".
     */
    private static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ULAdvManager.TAG)) {
            events.add(item.msg.substring(0, item.msg.indexOf(' ')));
        }
        return events;
    }

    /**
     * Builds an ad that has been told init succeeded, which showAdv needs before it will request
     * anything.
     */
    private static ULAdvHxsdkSplash initedSplash(String advKey) {
        ULAdvHxsdkSplash adv = new ULAdvHxsdkSplash(advKey);
        adv.receiveInitState(true);
        return adv;
    }

    @Test
    public void showingReportsEachEventOnce() throws Exception {
        ULAdvHxsdkSplash adv = initedSplash("a1");
        // The splash names ULAdvHxsdk as its main class; that class formats the SDK errors in the
        // failure reports.
        assertEquals("ULAdvHxsdk", adv.getMainClassName());
        adv.showAdv(new JsonObject().set("scene", "start"));
        assertEquals("showSplash posId=pos-1001, entry=com.game.MainActivity",
                ShadowLog.getLogsForTag("ECSplashMgr").get(0).msg);

        // ECSplashMgr has no getter for the listener that createSplash stored, so reflection reads
        // it. Calling it plays the SDK's part, since ECSplashMgr never clicks by itself.
        Field kept = ECSplashMgr.class.getDeclaredField("listener");
        kept.setAccessible(true);
        IECAdListener listener = (IECAdListener) kept.get(ECSplashMgr.getInstance());
        // Two clicks arrive, but the expected list below has a single click event. The splash
        // reports only the first click of a showing.
        listener.onAdClick();
        listener.onAdClick();
        // onAdReady maps to the request success event and onAdShow to the show event, in the order
        // ECSplashMgr calls them.
        assertEquals(List.of("onAdvObjectLifeCycleRequest", "onAdvObjectLifeCycleRequestSuccess",
                "onAdvObjectLifeCycleShow", "onAdvObjectLifeCycleClick"), events());

        // Idling exactly SPLASH_TIME_MS, 3000 ms, runs the posted onAdDismissed, which is reported
        // as the fifth event, close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ECSplashMgr.SPLASH_TIME_MS));
        assertEquals("onAdvObjectLifeCycleClose", events().get(4));
    }

    @Test
    public void showingStopsOrFailsWithoutItsPreconditions() {
        ULAdvHxsdkSplash notInited = new ULAdvHxsdkSplash("a1");
        notInited.receiveInitState(false);
        notInited.showAdv(new JsonObject());
        assertEquals(List.of("onAdvObjectLifeCycleSkip"), events());

        // "b2" has no config entry, so getArg gives "" and ECSplashMgr fails with ERROR_NO_AD. The
        // message is ULAdvHxsdk.getErrorMessage's "code:40020, msg:no ad", which Arrays.toString
        // puts inside the brackets after the key.
        initedSplash("b2").showAdv(new JsonObject());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(ULAdvManager.TAG);
        assertEquals("onAdvObjectLifeCycleRequestFailed [b2, code:" + ECSplashMgr.ERROR_NO_AD
                + ", msg:no ad]", logs.get(logs.size() - 1).msg);

        // Dropping the earlier logs lets the last check see only what follows the destroy.
        ShadowLog.reset();
        // onDestroy clears ULSplashActivity.splashActivity. With no live splash activity, the show
        // below reports nothing, not even a request.
        splash.destroy();
        initedSplash("a1").showAdv(new JsonObject());
        assertEquals(List.of(), events());
    }
}
