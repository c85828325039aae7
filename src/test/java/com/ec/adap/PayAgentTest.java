/*
 * Drives PayAgent as the EC union payment framework does, under Robolectric, with the 4399 SDK's
 * stand-in signing in the account each test sets.
 */
package com.ec.adap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECEPayResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.model.DetailedPayInfo;
import com.ec.union.ecu.spg.model.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayAgentTest {

    /**
     * Every listener appends one line here, so one assertion can check the order of all callbacks
     * across calls.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * JUnit makes a fresh agent for each test. OperateCenter, however, is a static singleton, so
     * its kept init listener and its paid flag carry across tests.
     */
    private final PayAgent agent = new PayAgent();
    private Activity activity;

    /**
     * Records "login <uid> <name>", which lets the tests tell which account each sign-in
     * delivered.
     */
    private final IECELoginResultListener loginListener = new IECELoginResultListener() {
        @Override
        public void onSuccess(UserInfo userInfo) {
            results.add("login " + userInfo.getUid() + " " + userInfo.getName());
        }
    };

    private final IECEPayResultListener payListener = new IECEPayResultListener() {
        @Override
        public void onSuccess(String paymentResultInfo) {
            results.add("paid " + paymentResultInfo);
        }

        @Override
        public void onFailure(String msg) {
            results.add("failed " + msg);
        }
    };

    private final IECQuitResultListener quitListener = new IECQuitResultListener() {
        @Override
        public void onQuit() {
            results.add("quit");
        }

        @Override
        public void onCancel() {
            results.add("cancel");
        }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        // The plug-in reads this meta-data key; the init log shows it arriving as gameKey=key-123.
        metaData.putString("m4399_game_key", "key-123");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // OperateCenter.login signs in this account. A test sets it to null to force a failed
        // login.
        OperateCenter.signedInAccount = new User("u1", "Ann");
    }

    @After
    public void tearDown() throws Exception {
        // paid is static, so a test that sets it true would otherwise make recharges in later
        // tests succeed.
        setPaid(false);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * OperateCenter has no setter for paid. Reflection writes the private static field, which is
     * why the receiver is null.
     */
    private static void setPaid(boolean paid) throws Exception {
        Field field = OperateCenter.class.getDeclaredField("paid");
        field.setAccessible(true);
        field.set(null, paid);
    }

    /**
     * Reads the listener that OperateCenter.init kept. Logout and account-switch events can only
     * be delivered through it.
     */
    private static OperateCenter.OnInitGloabListener initListener() throws Exception {
        Field field = OperateCenter.class.getDeclaredField("initListener");
        field.setAccessible(true);
        return (OperateCenter.OnInitGloabListener) field.get(OperateCenter.getInstance());
    }

    private static AlertDialog shownDialog() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Fails the test unless a dialog exists and is still showing; a dialog that was dismissed
        // does not count.
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs anything the click posted to the main looper, so the listener results are in place
        // before the test asserts.
        idle(0);
    }

    @Test
    public void initThenLoginSignsInAfterFourSeconds() {
        agent.onMainActivityCreate(activity);
        agent.login(activity, loginListener);
        // Init and login both happen at time 0. After 3999 ms nothing has arrived, and one more
        // millisecond delivers the sign-in.
        idle(3999);
        assertEquals(List.of(), results);
        idle(1);
        assertEquals(List.of("login u1 Ann"), results);
        // The orientation of 1 comes from the plug-in's config, not from the meta-data.
        assertEquals("init gameKey=key-123, orientation=1",
                ShadowLog.getLogsForTag("OperateCenter").get(0).msg);
    }

    @Test
    public void loginWaitsForInitAndRetriesAfterFailure() {
        // Both logins come before init. Even 5000 ms later nothing arrives, and after init and
        // 10000 ms the two waiting calls produce only one result.
        agent.login(activity, loginListener);
        agent.login(activity, loginListener);
        idle(5000);
        assertEquals(List.of(), results);
        agent.onMainActivityCreate(activity);
        idle(10000);
        assertEquals(List.of("login u1 Ann"), results);

        // With no account, OperateCenter.login reports LOGIN_FAILED. After the same 4000 ms the
        // plug-in shows a dialog that the player cannot dismiss by cancelling.
        OperateCenter.signedInAccount = null;
        agent.login(activity, loginListener);
        idle(4000);
        AlertDialog dialog = shownDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        // The account is changed before the click, so the retry that the negative button triggers
        // signs in u2.
        OperateCenter.signedInAccount = new User("u2", "Bo");
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("login u1 Ann", "login u2 Bo"), results);
    }

    @Test
    public void accountEventsFromTheSdk() throws Exception {
        agent.onMainActivityCreate(activity);
        agent.login(activity, loginListener);
        // An account switch reaches the login listener at once, with no four-second wait.
        initListener().onSwitchUserAccountFinished(true, new User("u3", "Cy"));
        assertEquals(List.of("login u3 Cy"), results);

        // A logout from the SDK shows the same kind of non-cancelable dialog as a failed login.
        initListener().onUserAccountLogout(true);
        assertFalse(shadowOf(shownDialog()).isCancelable());
    }

    @Test
    public void payAnswersWithTheSdkResultOrRejectsThePrice() throws Exception {
        agent.onMainActivityCreate(activity);
        // With paid false, recharge answers RECHARGE_UNPAID, and its message is passed on to
        // onFailure unchanged.
        agent.pay(activity, new DetailedPayInfo("6", "order-1", "Gems", "info-1"), payListener);
        setPaid(true);
        // On success, the listener gets the order's own info string, "info-2", rather than the
        // SDK's result message "paid".
        agent.pay(activity, new DetailedPayInfo("6", "order-2", "Gems", "info-2"), payListener);
        agent.pay(activity, new DetailedPayInfo("6.00", "order-3", "Gems", "info-3"), payListener);
        assertEquals(List.of("failed 未支付", "paid info-2", "failed 商品价格异常"), results);
        // init and two recharges: "6.00" never reaches the SDK
        assertEquals(3, ShadowLog.getLogsForTag("OperateCenter").size());
    }

    @Test
    public void quitAnswersTheDialog() {
        // shouldQuitGame passes true for the positive button, which leads to onQuit, and false for
        // the negative one, which leads to onCancel.
        agent.quit(activity, quitListener);
        click(shownDialog(), DialogInterface.BUTTON_POSITIVE);
        agent.quit(activity, quitListener);
        click(shownDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("quit", "cancel"), results);
    }

    @Test
    public void jumpSpecialAreaOpensTheHubAndNoContextHasNoKey() {
        agent.jumpSpecialArea(activity);
        // Opening the hub produces exactly one ExclusiveAgent log line.
        assertEquals(1, ShadowLog.getLogsForTag("ExclusiveAgent").size());
        // Without a context there is nothing to read the meta-data from, and getGameKey returns
        // null.
        assertNull(Util4399.getGameKey(null));
    }
}
