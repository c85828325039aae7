/*
 * Plays the hosts' part, as a game would, for both plug-ins under Robolectric: the UL ad framework
 * for the splash ad and the EC union payment framework for the 4399 plug-in. It prints the
 * plug-ins' logs and each result that reaches its listeners.
 * Run: mvn -B -q test -Dtest=HostExample
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;
import cn.norrovia.base.ULConfig;
import cn.norrovia.launch.ULSplashActivity;
import cn.norrovia.module.sdk.ULAdvHxsdkSplash;

import com.ec.adap.PayAgent;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECEPayResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.model.DetailedPayInfo;
import com.ec.union.ecu.spg.model.UserInfo;
import com.eclipsesource.json.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /**
     * Advances the paused main looper by millis and runs every task that falls due in that span.
     * Delayed callbacks, such as the splash dismissal and the login result, only fire through this
     * call.
     */
    private static void passTime(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void run() {
        // Sends everything written through android.util.Log to standard output, so the plug-ins'
        // logs print between the listener results.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // main_activity becomes the splash's entry class, and ULAdvHxsdkSplash_a1 is the position
        // id of the ad keyed "a1". ULAdvHxsdkSplashTest checks both in ECSplashMgr's "showSplash
        // posId=pos-1001, entry=com.game.MainActivity" log line.
        ULConfig.getConfigJsonObject().set("main_activity", "com.game.MainActivity")
                .set("ULAdvHxsdkSplash_a1", "pos-1001");
        // The 4399 plug-in takes m4399_game_key from the application meta-data. Writing it into
        // the package info that Robolectric keeps is what makes it reach OperateCenter.init as
        // gameKey.
        Bundle metaData = new Bundle();
        metaData.putString("m4399_game_key", "game-key-0001");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;

        // The UL ad framework's part: a splash ad on the splash activity.
        Robolectric.buildActivity(ULSplashActivity.class).setup();
        // The key "a1" must match the suffix of the config entry above. Any other key finds no
        // position id and fails with no ad.
        ULAdvHxsdkSplash splash = new ULAdvHxsdkSplash("a1");
        // With false here, showAdv only reports a skip and requests nothing.
        splash.receiveInitState(true);
        // This needs the ULSplashActivity built above to still be live. ULAdvHxsdkSplashTest shows
        // that a show after the activity is destroyed reports no event at all.
        splash.showAdv(new JsonObject().set("scene", "launch"));
        // 5000 ms is longer than ECSplashMgr's 3000 ms splash time, so the posted dismissal runs
        // and the close event is logged.
        passTime(5000);

        // The EC union payment framework's part: the 4399 plug-in on the main activity.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        PayAgent agent = new PayAgent();
        // Login waits for this call. PayAgentTest shows that a login made before it gives no
        // result until it comes.
        agent.onMainActivityCreate(main);
        // OperateCenter.login signs in whatever account is here. A null account makes login fail,
        // and the plug-in then shows a retry dialog.
        OperateCenter.signedInAccount = new User("10001", "player");
        agent.login(main, new IECELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                System.out.println("login: uid=" + userInfo.getUid() + ", name=" + userInfo.getName());
            }
        });
        // The login result arrives exactly 4000 ms after login, as PayAgentTest traces, so 4000 is
        // the shortest wait that prints it.
        passTime(4000);
        // The price must be a plain integer string: PayAgentTest shows "6.00" rejected before it
        // reaches the SDK. Nothing here sets OperateCenter's paid flag, so the recharge answers
        // unpaid and onFailure prints.
        agent.pay(main, new DetailedPayInfo("6", "order-0001", "60 gems", "order-0001 paid"),
                new IECEPayResultListener() {
                    @Override
                    public void onSuccess(String paymentResultInfo) {
                        System.out.println("pay: success " + paymentResultInfo);
                    }

                    @Override
                    public void onFailure(String msg) {
                        System.out.println("pay: failure " + msg);
                    }
                });
        // Quitting opens the dialog built by OperateCenter.shouldQuitGame. Its positive button
        // leads to onQuit and its negative one to onCancel.
        agent.quit(main, new IECQuitResultListener() {
            @Override
            public void onQuit() {
                System.out.println("quit: quit");
            }

            @Override
            public void onCancel() {
                System.out.println("quit: cancel");
            }
        });
        // getLatestDialog returns the quit dialog just shown, because no dialog has been opened
        // since.
        AlertDialog quitDialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button passes false to onQuitGame, which the plug-in reports as onCancel.
        quitDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs whatever the click posted to the main looper before going on, the same way
        // PayAgentTest's click helper does.
        passTime(0);
        // Opening the special area calls ExclusiveAgent.openGameHub, which only logs under the tag
        // ExclusiveAgent.
        agent.jumpSpecialArea(main);
    }
}
