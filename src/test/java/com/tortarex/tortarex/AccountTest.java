/*
 * Drives the account screens against the stub server: each test builds an activity with
 * Robolectric, types into its fields, clicks, then reads the toast, the next started activity and
 * the session kept by LoginDataHelp. Preferences are cleared before every test, so each one starts
 * logged out with nothing remembered. clickForToast waits on the main looper until a new toast
 * appears, which covers checks the screen makes at once as well as server replies. SMS codes are
 * read back from the stub server, and the countdown test swaps RxJava's computation scheduler for
 * a TestScheduler it advances by hand.
 */
package com.tortarex.tortarex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tortarex.libs.utils.SPUtil;
import com.tortarex.tortarex.activity.FindPwdActivity;
import com.tortarex.tortarex.activity.LoginActivity;
import com.tortarex.tortarex.activity.NavigationActivity;
import com.tortarex.tortarex.activity.PreOrderListActivity;
import com.tortarex.tortarex.activity.RegisterActivity;
import com.tortarex.tortarex.activity.SettingActivity;
import com.tortarex.tortarex.userhall.login.LoginDataHelp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static com.tortarex.tortarex.AppTestSupport.register;
import static com.tortarex.tortarex.AppTestSupport.server;
import static com.tortarex.tortarex.AppTestSupport.text;
import static com.tortarex.tortarex.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3-J9: log in by password or SMS code, SMS codes, register, reset the password, log out, expired session. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The seeded account the stub server knows and its password.
     */
    private static final String SEED = "13800138000";
    private static final String SEED_PWD = "a123456";
    /**
     * Toasts from the client-side checks, shared by the login, register and reset screens.
     */
    private static final String BAD_PHONE = "请输入正确的11位手机号码！";
    private static final String BAD_PWD = "密码须为6-16位字母或数字！";

    /**
     * Once per class; later calls only return the running server.
     */
    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    /**
     * Clears the stored session and remembered credentials, so no test depends on the order the
     * tests run in.
     */
    @Before
    public void loggedOut() {
        SPUtil.clearAll();
    }

    /**
     * setup runs create, start and resume, so the views exist and their listeners are bound before
     * typing.
     */
    private static LoginActivity startLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Checking this radio button shows the SMS tab, whose edit_phone and edit_vcode fields the SMS
     * tests fill in.
     */
    private static void smsTab(LoginActivity login) {
        ((RadioButton) login.findViewById(R.id.rb_login_fast)).setChecked(true);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks and returns the toast the app shows for it, at once or after the server's reply. */
    private static String clickForToast(Activity a, int id) {
        // The count before the click; waiting for it to grow ignores earlier toasts even when the
        // new text equals the last one.
        int shown = ShadowToast.shownToastCount();
        a.findViewById(id).performClick();
        // waitFor fails the test after ten seconds without a new toast.
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Takes the next started intent off the queue, so a second call sees the one after it.
     */
    private static Intent opened(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        return intent;
    }

    // ---------------------------------------------------------------- J3 password login

    @Test
    public void passwordLoginStoresSessionOpensMainAndRemembersWhenAsked() {
        LoginActivity login = startLogin();
        type(login, R.id.edit_account, SEED);
        type(login, R.id.edit_pwd, SEED_PWD);
        EditText pwd = login.findViewById(R.id.edit_pwd);
        CheckBox show = login.findViewById(R.id.cb_showpwd);
        show.setChecked(true);
        // The show-password box switches the field between a visible and a masked password input
        // type.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
        show.setChecked(false);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());
        ((CheckBox) login.findViewById(R.id.cb_remember)).setChecked(true);

        // Success toasts, opens NavigationActivity, finishes the login screen and leaves the user
        // in LoginDataHelp.
        assertEquals("登录成功！", clickForToast(login, R.id.btn_login));
        assertEquals(NavigationActivity.class.getName(), opened(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertFalse(LoginDataHelp.needLogin());
        assertEquals(SEED, LoginDataHelp.getLoginUser().getUname());

        // remembered: filled in next time; logging in without "remember" forgets them
        login = startLogin();
        assertEquals(SEED, text(login, R.id.edit_account));
        assertEquals(SEED_PWD, text(login, R.id.edit_pwd));
        CheckBox remember = login.findViewById(R.id.cb_remember);
        assertTrue(remember.isChecked());
        // the remembered password stays out of backups
        assertEquals(0, login.getApplicationInfo().flags & ApplicationInfo.FLAG_ALLOW_BACKUP);
        // Unticking before a second successful login makes the next login screen come up empty and
        // unticked.
        remember.setChecked(false);
        assertEquals("登录成功！", clickForToast(login, R.id.btn_login));
        login = startLogin();
        assertEquals("", text(login, R.id.edit_account));
        assertFalse(((CheckBox) login.findViewById(R.id.cb_remember)).isChecked());
    }

    @Test
    public void passwordLoginRefusesMalformedPhoneBadPasswordAndWrongPassword() {
        LoginActivity login = startLogin();
        // Ten digits fail the phone check before any request is made.
        type(login, R.id.edit_account, "1380013800");
        type(login, R.id.edit_pwd, SEED_PWD);
        assertEquals(BAD_PHONE, clickForToast(login, R.id.btn_login));
        type(login, R.id.edit_account, SEED);
        // Five characters fail the 6 to 16 rule.
        type(login, R.id.edit_pwd, "a1234");
        assertEquals(BAD_PWD, clickForToast(login, R.id.btn_login));
        // Well-formed but wrong: the server's message is the toast, no session is stored and no
        // screen opens.
        type(login, R.id.edit_pwd, "b123456");
        assertEquals("用户名或密码错误", clickForToast(login, R.id.btn_login));
        assertTrue(LoginDataHelp.needLogin());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    // ---------------------------------------------------------------- J4 SMS code, J5 SMS login

    @Test
    public void smsCodeIsValidatedSentAndCountsDown60Seconds() {
        // From here the countdown's one-second ticks run only when the test moves this clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            LoginActivity login = startLogin();
            smsTab(login);
            TextView send = login.findViewById(R.id.send_vcode);
            // Ten digits are refused and the send button stays enabled, so no countdown starts.
            type(login, R.id.edit_phone, "1390000001");
            assertEquals(BAD_PHONE, clickForToast(login, R.id.send_vcode));
            assertTrue(send.isEnabled());

            type(login, R.id.edit_phone, "13900000010");
            // A valid phone sends: the server records a code and the button is disabled for the
            // countdown.
            assertEquals("验证码已发送", clickForToast(login, R.id.send_vcode));
            assertNotNull(server().lastSmsCode("13900000010"));
            assertFalse(send.isEnabled());
            // triggerActions runs what is due at time zero, and each pass of waitFor idles the
            // main looper until the first tick's 59-second label reaches the view.
            waitFor(() -> {
                clock.triggerActions();
                return send.getText().toString().equals("重新获取（59s）");
            });
            // 58 more seconds bring the label to 1 s; idling the main looper delivers the ticks
            // observed there.
            clock.advanceTimeBy(58, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("重新获取（1s）", send.getText().toString());
            assertFalse(send.isEnabled());
            // The sixtieth second ends the countdown: the label resets and the button is enabled
            // again.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("发送验证码", send.getText().toString());
            assertTrue(send.isEnabled());
        } finally {
            // Puts the default scheduler back for other tests even if an assert failed.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    @Test
    public void smsLoginStoresSessionAndOpensMain() {
        LoginActivity login = startLogin();
        smsTab(login);
        type(login, R.id.edit_phone, SEED);
        assertEquals("验证码已发送", clickForToast(login, R.id.send_vcode));
        // The code the server recorded for this phone, so the login uses the one actually sent.
        type(login, R.id.edit_vcode, server().lastSmsCode(SEED));
        assertEquals("登录成功！", clickForToast(login, R.id.btn_login));
        assertEquals(NavigationActivity.class.getName(), opened(login).getComponent().getClassName());
        assertFalse(LoginDataHelp.needLogin());
        assertEquals(SEED, LoginDataHelp.getLoginUser().getUname());
    }

    @Test
    public void smsLoginRefusesMalformedPhoneAndWrongCode() {
        LoginActivity login = startLogin();
        smsTab(login);
        // Eleven digits starting with 2 still fail the phone check.
        type(login, R.id.edit_phone, "23800138000");
        type(login, R.id.edit_vcode, "0");
        assertEquals(BAD_PHONE, clickForToast(login, R.id.btn_login));
        type(login, R.id.edit_phone, SEED);
        // With a valid phone the code 0 reaches the server and is refused, leaving the user logged
        // out.
        assertEquals("验证码错误", clickForToast(login, R.id.btn_login));
        assertTrue(LoginDataHelp.needLogin());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- J6 register

    @Test
    public void registerThenBackToLoginWithPhoneFilledIn() {
        // A phone outside the seed data, so registration succeeds.
        String phone = "13900000001";
        // The controller is kept so the login screen can be paused and restarted as when returning
        // from registration.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        login.findViewById(R.id.txt_register).performClick();
        RegisterActivity register = (RegisterActivity) AppTestSupport.next(login);
        // Moves login to stopped while the register screen is in front.
        controller.pause().stop();

        type(register, R.id.edit_phone, phone);
        assertEquals("验证码已发送", clickForToast(register, R.id.send_vcode));
        type(register, R.id.edit_vcode, server().lastSmsCode(phone));
        type(register, R.id.edit_pwd, "r123456");
        ((CheckBox) register.findViewById(R.id.cb_showpwd)).setChecked(true);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) register.findViewById(R.id.edit_pwd)).getInputType());
        // Success finishes the register screen.
        assertEquals("注册成功", clickForToast(register, R.id.btn_register));
        assertTrue(register.isFinishing());

        // Restarted, the login screen shows the registered phone with an empty password; the API
        // login then proves the new password works.
        controller.restart().resume();
        assertEquals(phone, text(login, R.id.edit_account));
        assertEquals("", text(login, R.id.edit_pwd));
        AppTestSupport.login(phone, "r123456");
    }

    @Test
    public void registerRefusesMalformedPhoneBadPasswordAndKnownPhone() {
        // Built directly, without going through the login screen.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.edit_phone, "1390000003");
        type(register, R.id.edit_pwd, "r123456");
        type(register, R.id.edit_vcode, "123456");
        assertEquals(BAD_PHONE, clickForToast(register, R.id.btn_register));
        type(register, R.id.edit_phone, "13900000003");
        type(register, R.id.edit_pwd, "r12");
        assertEquals(BAD_PWD, clickForToast(register, R.id.btn_register));
        type(register, R.id.edit_phone, SEED);
        type(register, R.id.edit_pwd, "r123456");
        // A well-formed phone already in the seed data is refused with the server's message, and
        // the screen stays open.
        assertEquals("该手机号已注册", clickForToast(register, R.id.btn_register));
        assertFalse(register.isFinishing());
    }

    // ---------------------------------------------------------------- J7 reset the password

    @Test
    public void resetPasswordThenLoginWithTheNewOne() {
        String phone = "13900000002";
        // Registers through the API with the old password, so only the reset can make the new one
        // work.
        register(phone, "o123456");
        LoginActivity login = startLogin();
        login.findViewById(R.id.txt_find_pwd).performClick();
        FindPwdActivity find = (FindPwdActivity) AppTestSupport.next(login);

        type(find, R.id.edit_phone, phone);
        assertEquals("验证码已发送", clickForToast(find, R.id.send_vcode));
        type(find, R.id.edit_vcode, server().lastSmsCode(phone));
        type(find, R.id.edit_pwd, "n123456");
        ((CheckBox) find.findViewById(R.id.cb_showpwd)).setChecked(true);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) find.findViewById(R.id.edit_pwd)).getInputType());
        // Success opens LoginActivity with CLEAR_TASK, and the new password then logs in.
        assertEquals("密码重置成功", clickForToast(find, R.id.btn_submit));
        Intent intent = opened(find);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        AppTestSupport.login(phone, "n123456");
    }

    @Test
    public void resetPasswordRefusesUnknownPhoneMalformedPhoneAndBadPassword() {
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        // For an unknown phone the send-code request is refused and the button stays enabled.
        type(find, R.id.edit_phone, "13900000099");
        assertEquals("该手机号未注册", clickForToast(find, R.id.send_vcode));
        assertTrue(find.findViewById(R.id.send_vcode).isEnabled());
        // Nine digits fail the phone check on submit.
        type(find, R.id.edit_phone, "139000000");
        type(find, R.id.edit_vcode, "123456");
        type(find, R.id.edit_pwd, "n123456");
        assertEquals(BAD_PHONE, clickForToast(find, R.id.btn_submit));
        type(find, R.id.edit_phone, SEED);
        type(find, R.id.edit_pwd, "n1");
        assertEquals(BAD_PWD, clickForToast(find, R.id.btn_submit));
        assertNull(shadowOf(find).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- J8 log out, J9 expired session

    @Test
    public void logoutClearsSessionAndOpensLogin() {
        // Logs in through the API, so the settings screen opens with a session.
        AppTestSupport.login();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logging out opens LoginActivity with CLEAR_TASK and clears both the session flag and the
        // stored user.
        setting.findViewById(R.id.btn_logout).performClick();
        Intent intent = opened(setting);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(LoginDataHelp.needLogin());
        assertNull(LoginDataHelp.getLoginUser());
        // no token goes with the calls any more
        assertEquals(3000, MJAplication.getApi().getPreOrderList().blockingFirst().getCode());
    }

    @Test
    public void expiredSessionShowsMessageClearsSessionAndOpensLogin() {
        // A real session first, so the expiry below has a token to invalidate.
        AppTestSupport.login();
        // Tokens issued so far stop being accepted by the server while the app still holds one.
        server().expireSessions();
        // Opening a screen that calls the API gets the expired reply; the toast, cleared session
        // and login intent follow asynchronously, so the test waits for needLogin.
        Robolectric.buildActivity(PreOrderListActivity.class).setup();
        waitFor(LoginDataHelp::needLogin);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // The login screen is started from the application rather than this activity, so its
        // intent is read from the application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
