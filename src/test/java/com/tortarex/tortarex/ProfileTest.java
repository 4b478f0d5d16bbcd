/*
 * Drives the profile screens under Robolectric: UserInfoActivity shows the logged-in user,
 * UpdateUserActivity edits one field, and UpdatePwdActivity changes the password. Each test logs
 * in through AppTestSupport first. login() is used for read-only checks of the stored user, and
 * loginOwn with a number of its own is used where a test may change that user. The test then
 * clicks views and sets text, and checks toasts, view state and the user that LoginDataHelp keeps.
 * Submits finish asynchronously, so a test waits with waitFor on isFinishing or on a toast before
 * it asserts anything that follows from the save.
 */
package com.tortarex.tortarex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.tortarex.tortarex.activity.LoginActivity;
import com.tortarex.tortarex.activity.UpdatePwdActivity;
import com.tortarex.tortarex.activity.UpdateUserActivity;
import com.tortarex.tortarex.activity.UserInfoActivity;
import com.tortarex.tortarex.userhall.info.UserUIO;
import com.tortarex.tortarex.userhall.login.LoginDataHelp;

import static com.tortarex.tortarex.AppTestSupport.login;
import static com.tortarex.tortarex.AppTestSupport.loginOwn;
import static com.tortarex.tortarex.AppTestSupport.next;
import static com.tortarex.tortarex.AppTestSupport.server;
import static com.tortarex.tortarex.AppTestSupport.waitFor;
import static com.tortarex.tortarex.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile jobs: J17 view, J18 edit one field, J19 change password. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Runs once before any test in the class, so every test can reach the server that
     * AppTestSupport.server() starts.
     */
    @BeforeClass
    public static void startServer() {
        server();
    }

    /**
     * Opens the edit screen directly, without going through the info screen. The UserUIO extra
     * carries a field type and the value currently stored for it. The type decides which check the
     * submit runs, as the cases in badValues show. setup() takes the activity through create,
     * start and resume, so its views are ready to use.
     */
    private static UpdateUserActivity edit(int type, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateUserActivity.class)
                .putExtra("UserUIO", new UserUIO(type, "修改", value));
        return Robolectric.buildActivity(UpdateUserActivity.class, intent).setup().get();
    }

    @Test
    public void profileShowsTheStoredUser() {
        login();
        // Built with no extras: every value asserted below comes from the logged-in user, not from
        // an intent.
        Activity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("13800138000", text(activity, R.id.user_name));
        assertEquals("张三", text(activity, R.id.user_rname));
        assertEquals("11010519491231002X", text(activity, R.id.user_idcard));
        assertEquals("30", text(activity, R.id.user_age));
        assertEquals("已婚", text(activity, R.id.user_marry));
        assertEquals("zhangsan@example.com", text(activity, R.id.user_mail));
        assertEquals("示例科技有限公司", text(activity, R.id.user_com));
    }

    @Test
    public void editedFieldIsSavedAndShown() {
        // This account is changed here, so the seed values that profileShowsTheStoredUser checks
        // stay untouched.
        loginOwn("13900000201");
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class).setup();
        // Clicking the mail row starts the edit screen; next() returns the activity that info
        // started.
        info.get().findViewById(R.id.relative_email).performClick();
        Activity edit = next(info.get());
        ((EditText) edit.findViewById(R.id.edit_input)).setText("li@example.com");
        edit.findViewById(R.id.txt_submit).performClick();
        // Saving is asynchronous; the toast and the stored value are only checked once the edit
        // screen has closed itself.
        waitFor(edit::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        // Cycling pause and resume lets the info screen reload the stored user before the mail row
        // is read.
        info.pause().resume();
        assertEquals("li@example.com", text(info.get(), R.id.user_mail));

        // gender comes from the radio buttons instead of the text field; none chosen saves none
        info.get().findViewById(R.id.relative_gender).performClick();
        edit = next(info.get());
        // For this field the text box is hidden, so only the radio buttons can supply a value.
        assertEquals(View.GONE, edit.findViewById(R.id.edit_input).getVisibility());
        edit.findViewById(R.id.txt_submit).performClick();
        waitFor(edit::isFinishing);
        // With no radio button chosen, the stored gender becomes an empty string, not null.
        assertEquals("", LoginDataHelp.getLoginUser().getGender());
        info.get().findViewById(R.id.relative_gender).performClick();
        edit = next(info.get());
        // Choosing the second radio button stores a value that the info row then shows as female.
        edit.findViewById(R.id.radio_two).performClick();
        edit.findViewById(R.id.txt_submit).performClick();
        waitFor(edit::isFinishing);
        info.pause().resume();
        assertEquals("女", text(info.get(), R.id.user_gender));
        // The mail saved earlier is still stored after the gender save, so saving one field leaves
        // the others alone.
        assertEquals("li@example.com", LoginDataHelp.getLoginUser().getMail());
    }

    @Test
    public void badValuesAreRefusedPerKind() {
        loginOwn("13900000203");
        // Each row holds a field type, an input and the toast expected for it. Type 4 appears
        // twice: once for input that is not a number and once for a number out of range.
        String[][] cases = {
                {"1", "1390000", "请输入正确的11位手机号码！"},
                {"2", "110105194912310021", "请输入正确的18位身份证号码！"},
                {"4", "abc", "请填写正确的年龄信息"},
                {"4", "151", "您输入的年龄超出了正常范围"},
                {"5", "li@example", "邮箱格式不正确！"},
        };
        for (String[] c : cases) {
            UpdateUserActivity edit = edit(Integer.parseInt(c[0]), "");
            ((EditText) edit.findViewById(R.id.edit_input)).setText(c[1]);
            edit.findViewById(R.id.txt_submit).performClick();
            // The input is the assertion message, so a failure names the case that broke.
            assertEquals(c[1], c[2], ShadowToast.getTextOfLatestToast());
            // Rejected input keeps the edit screen open instead of submitting.
            assertFalse(c[1], edit.isFinishing());
        }
        // Neither age case reached the store: the stored age is still null.
        assertNull(LoginDataHelp.getLoginUser().getAge());
    }

    @Test
    public void unchangedValueCannotBeSubmitted() {
        login();
        // The stored value is passed in as well as the field type, and the submit button is
        // enabled by comparing the input against it.
        UpdateUserActivity edit = edit(3, "张三");
        View submit = edit.findViewById(R.id.txt_submit);
        // When the input equals the stored value, submit starts disabled.
        assertFalse(submit.isEnabled());
        EditText input = edit.findViewById(R.id.edit_input);
        input.setText("李四");
        assertTrue(submit.isEnabled());
        // Blank input is refused just like unchanged input.
        input.setText(" ");
        assertFalse(submit.isEnabled());
        // Trailing space is ignored: trimmed, the input equals the stored value, so submit stays
        // off.
        input.setText("张三 ");
        assertFalse(submit.isEnabled());
        // an empty stored value can always be set
        loginOwn("13900000203");
        assertTrue(edit(6, "").findViewById(R.id.txt_submit).isEnabled());
    }

    @Test
    public void passwordChangeThenLoginAgain() {
        loginOwn("13900000202");
        Activity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        activity.findViewById(R.id.relative_pwd).performClick();
        Activity pwd = next(activity);
        assertTrue(pwd instanceof UpdatePwdActivity);
        EditText edit = pwd.findViewById(R.id.edit_pwd);
        EditText confirm = pwd.findViewById(R.id.edit_pwd_confirm);
        View submit = pwd.findViewById(R.id.txt_submit);

        // Confirmation differs in the last character, so the mismatch message shows before any
        // length check.
        edit.setText("b654321");
        confirm.setText("b654322");
        submit.performClick();
        assertEquals("确认密码需要和密码相同！", ShadowToast.getTextOfLatestToast());
        // Three characters is below the length limit that the message names.
        edit.setText("b65");
        confirm.setText("b65");
        submit.performClick();
        assertEquals("密码须为6-16位字母或数字！", ShadowToast.getTextOfLatestToast());

        edit.setText("b654321");
        confirm.setText("b654321");
        submit.performClick();
        // The change is saved asynchronously; the success toast is the signal that it has
        // finished.
        waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful change the app opens LoginActivity and marks the session as needing a
        // login.
        Intent started = shadowOf(pwd).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(LoginDataHelp.needLogin());
        // Calling the API directly shows the change reached the server: the previous password now
        // fails and the new one succeeds.
        assertFalse(MJAplication.getApi().login("13900000202", "a123456").blockingFirst().isSuccess());
        assertTrue(MJAplication.getApi().login("13900000202", "b654321").blockingFirst().isSuccess());
    }
}
