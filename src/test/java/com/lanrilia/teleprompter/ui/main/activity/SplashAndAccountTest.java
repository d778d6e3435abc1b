/*
 * Robolectric tests of launch, the update offer and the account flows, run against BackendServer
 * on port 8090, which is started before and stopped after each test. State passes between screens
 * through SharedPreferences keys written with SPUtils (SettingFlag, phonenumber, member,
 * paySwitch) and through the static AppConstant.updateCancel. Each flow clicks a control, takes
 * the next started intent with next, builds that activity from it, and uses await where a screen
 * waits for a backend answer.
 */
package com.lanrilia.teleprompter.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.lanrilia.teleprompter.ui.main.activity.MainActivityTest.idle;
import static com.lanrilia.teleprompter.ui.main.activity.MainActivityTest.await;
import static com.lanrilia.teleprompter.ui.main.activity.MainActivityTest.toast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.lanrilia.teleprompter.R;
import com.lanrilia.teleprompter.global.AppConstant;
import com.lanrilia.teleprompter.ui.main.fragment.HomeFragment;
import com.lanrilia.teleprompter.utils.VersionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SplashAndAccountTest {
    private static final String PHONE = "13800000000";
    /**
     * Application context used for every SPUtils read and write here.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(8090);
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Static, so a value set in one test would otherwise carry into the next test in the same
        // JVM.
        AppConstant.updateCancel = false;
    }

    /** The activity that from started next, after checking its class. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the intent, so a second call sees the next one; when nothing was started the
        // intent is null and the test fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the same intent, so the new activity receives the extras its caller put in.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private int memberEntryAfterSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes only after its backend round trip, and by then it must have started
        // MainActivity.
        await(splash::isFinishing);
        MainActivity main = next(splash, MainActivity.class);
        main.findViewById(R.id.rl_main_menu_three).performClick();
        idle();
        return main.findViewById(R.id.member).getVisibility();
    }

    @Test
    public void splashOpensMainWhoseMineTabFollowsThePaySwitch() throws Exception {
        // With the backend's default answers the member entry is shown.
        assertEquals(View.VISIBLE, memberEntryAfterSplash());
        // With the backend's pay switch off, even a signed-in member loses the entry, and the
        // stored member flag ends up false.
        backend.paySwitch = false;
        signedIn(true);
        assertEquals(View.GONE, memberEntryAfterSplash());
        assertFalse(SPUtils.getSharedBooleanData(app, "member"));
    }

    /** A new main screen, idled long enough for its update answer to come back. */
    private static MainActivity mainWithoutOffer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ten passes of 100 ms give the update check about a second to answer. There is no
        // condition to wait for, because the check is that nothing gets started.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            idle();
        }
        assertNull(shadowOf(main).getNextStartedActivity());
        return main;
    }

    @Test
    public void newerVersionIsOfferedUntilCancelledAndInstalledVersionStaysHome() throws Exception {
        // The backend now reports a newer version name, so main opens SplashActivity as an update
        // offer.
        backend.versionName = "1.3.0";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        SplashActivity offer = next(main, SplashActivity.class);
        assertEquals("发现新版本 1.3.0", text(offer, R.id.splash_title));
        offer.findViewById(R.id.splash_update).performClick();
        // The update button opens the backend's download URL as the data of a new intent.
        assertEquals(backend.downloadUrl, shadowOf(offer).getNextStartedActivity().getDataString());
        offer.findViewById(R.id.splash_cancel).performClick();
        assertTrue(offer.isFinishing());
        // After cancelling, a new main screen must not show the offer again.
        mainWithoutOffer();

        // Cleared so the last check rests only on the installed version, which now equals the
        // backend's.
        AppConstant.updateCancel = false;
        // Robolectric's package info for the app is edited in place, so the app reports 1.3.0 as
        // its installed version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.3.0";
        assertTrue(mainWithoutOffer().getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG).isVisible());
    }

    @Test
    public void compareVersionComparesNumbersPartByPart() {
        // Parts compare as numbers: 10 > 9 gives 1 although "1.10.0" sorts before "1.9.0" as text,
        // and "1.2" must equal "1.2.0".
        assertEquals(1, VersionUtils.compareVersion("1.10.0", "1.9.0"));
        assertEquals(-1, VersionUtils.compareVersion("1.2.0", "1.3.0"));
        assertEquals(0, VersionUtils.compareVersion("1.2", "1.2.0"));
    }

    private ActivityController<MainActivity> mineTab() {
        // Set before setup, so the tab is built with paying enabled.
        SPUtils.setSharedBooleanData(app, "paySwitch", true);
        // The controller is returned rather than the activity so that mineLabel can later cycle
        // its lifecycle.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.rl_main_menu_three).performClick();
        idle();
        return controller;
    }

    private void signedIn(boolean member) {
        SPUtils.setSharedBooleanData(app, "SettingFlag", true);
        SPUtils.setSharedStringData(app, "phonenumber", PHONE);
        SPUtils.setSharedBooleanData(app, "member", member);
    }

    /** Back on the main screen after another one closed: the mine tab's onStart runs again. */
    private static String mineLabel(ActivityController<MainActivity> controller) {
        controller.pause().stop().restart().resume();
        return text(controller.get(), R.id.tv_mine);
    }

    @Test
    public void loginFromMineTabRefusesEmptyPhoneThenShowsThePhoneNumber() throws Exception {
        // The member flag starts true, so the later false shows that the login replaced it with
        // the backend's answer.
        SPUtils.setSharedBooleanData(app, "member", true);
        ActivityController<MainActivity> controller = mineTab();
        controller.get().findViewById(R.id.mine).performClick();
        LoginActivity login = next(controller.get(), LoginActivity.class);
        login.findViewById(R.id.login_button).performClick();
        idle();
        assertEquals("请输入手机号", toast());

        ((EditText) login.findViewById(R.id.login_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.login_password)).setText("secret");
        login.findViewById(R.id.login_button).performClick();
        // The login page finishes after the backend answers and returns to main without starting
        // anything else.
        await(login::isFinishing);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(SPUtils.getSharedBooleanData(app, "member"));
        // Once the tab starts again, the mine label shows the stored phone.
        assertEquals(PHONE, mineLabel(controller));
    }

    @Test
    public void logoutForgetsTheAccount() throws Exception {
        signedIn(false);
        ActivityController<MainActivity> controller = mineTab();
        controller.get().findViewById(R.id.setting).performClick();
        SettingActivity setting = next(controller.get(), SettingActivity.class);
        // Logging out finishes the settings page and clears SettingFlag, after which the label
        // shows the signed-out text.
        setting.findViewById(R.id.setting_logout).performClick();
        await(setting::isFinishing);
        assertFalse(SPUtils.getSharedBooleanData(app, "SettingFlag"));
        assertEquals("未登录", mineLabel(controller));
    }

    @Test
    public void nonMemberSeesThePlansAndPayingLeavesHimNonMember() throws Exception {
        signedIn(false);
        MainActivity main = mineTab().get();
        main.findViewById(R.id.member).performClick();
        MemberCenterActivity center = next(main, MemberCenterActivity.class);
        ListView plans = center.findViewById(R.id.member_plans);
        await(() -> plans.getAdapter() != null);
        // Plans come from the backend: three are listed, and each label joins a name and a price.
        assertEquals(3, plans.getCount());
        assertEquals("月度会员  ￥18.00", plans.getItemAtPosition(0));

        // Paying with no plan selected is refused with a toast.
        center.findViewById(R.id.member_wxpay).performClick();
        idle();
        assertEquals("请选择套餐", toast());
        // Selects the second plan by position; no view is needed for the item click.
        plans.performItemClick(null, 1, 1);
        center.findViewById(R.id.member_alipay).performClick();
        // The payment does not complete in the test, so the page reports that and the member flag
        // stays false.
        await(() -> "支付未完成".equals(text(center, R.id.member_state)));
        assertFalse(SPUtils.getSharedBooleanData(app, "member"));
    }

    @Test
    public void memberEntryOpensThePaidCenterWithTheExpiry() throws Exception {
        // The backend marks PHONE as a member, matching the stored flag, so the entry opens the
        // paid center.
        backend.setMember(PHONE, true);
        signedIn(true);
        MainActivity main = mineTab().get();
        main.findViewById(R.id.member).performClick();
        PayedMemberCenterActivity paid = next(main, PayedMemberCenterActivity.class);
        assertEquals(PHONE, text(paid, R.id.payed_phone));
        // The expiry comes from the backend and must fall one year after today, written in
        // LocalDate's yyyy-MM-dd form.
        await(() -> text(paid, R.id.payed_info).equals("会员有效期至 " + LocalDate.now().plusYears(1)));
    }
}
