/*
 * Robolectric tests of the account flows against ApiServer: registering, refusing a taken phone or
 * a wrong SMS code, setting a new password, changing the nickname, sex and avatar, signing out,
 * and the profile screen while logged out. The helpers chain screens the way a user would: opened
 * clicks a view, checks which activity was started and builds it from that intent, submit fills
 * the register form, and register and logIn produce a fresh account and a session, which profile
 * combines. Every registration uses a new phone number, so accounts from earlier tests do not
 * clash.
 */
package cn.torlanex.bmzf.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import apistub.ApiServer;

import cn.torlanex.bmzf.app.utils.Login;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The seed comes from nanoTime mod 1000, so each run starts at a different number; the counter
     * is static and shared by every test in the class.
     */
    private static int phones = (int) (System.nanoTime() % 1000);

    @Before
    public void start() throws Exception {
        ApiServer.start();
        Wait.freshGlide();
    }

    private static String newPhone() {
        // The counter is padded to four digits after a fixed prefix, so a counter of 42 gives
        // 13700000042.
        return String.format("1370000%04d", phones++);
    }

    private static SharedPreferences user() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /** The screen that clicking the view on the activity starts. */
    private static <T extends Activity> T opened(Activity from, int viewId, Class<T> screen) {
        Wait.click(from.findViewById(viewId));
        // getNextStartedActivity hands over the recorded intent, so a later call sees only newer
        // starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the captured intent passes its extras to the new screen, as a real start
        // would.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Fills the register / new-password form, taking the SMS code from the server, and submits it. */
    private static void submit(RegisterActivity form, String phone, String code, String password) {
        ((EditText) form.findViewById(R.id.register_phone)).setText(phone);
        // A null code means ask the server for one, wait until it has recorded a code for this
        // phone, and type that code in; passing a code skips the request so a wrong one can be
        // sent.
        if (code == null) {
            form.findViewById(R.id.register_get_code).performClick();
            Wait.until("SMS code", () -> ApiServer.smsCode(phone) != null);
            code = ApiServer.smsCode(phone);
        }
        ((EditText) form.findViewById(R.id.register_code)).setText(code);
        ((EditText) form.findViewById(R.id.register_pwd)).setText(password);
        form.findViewById(R.id.register_submit).performClick();
    }

    private static String register(String password) {
        String phone = newPhone();
        RegisterActivity form = opened(Robolectric.setupActivity(LoginActivity.class), R.id.layout_register, RegisterActivity.class);
        submit(form, phone, null, password);
        // Registration counts as done once the form finishes itself.
        Wait.until("registered", form::isFinishing);
        return phone;
    }

    private static boolean logIn(String phone, String password) {
        // Old toasts are cleared so a wrong-password toast from an earlier attempt cannot end the
        // wait below too early.
        ShadowToast.reset();
        LoginActivity login = LoginActivityTest.login(phone, password);
        // Waits for either outcome and reports success as whether the login screen finished.
        Wait.until("log-in answer", () -> login.isFinishing() || "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        return login.isFinishing();
    }

    @Test
    public void registerANewPhoneAndLogInWithIt() {
        RegisterActivity form = opened(Robolectric.setupActivity(LoginActivity.class), R.id.layout_register, RegisterActivity.class);
        // The empty form is refused first, then a 7-digit phone is refused before any code is
        // requested.
        form.findViewById(R.id.register_submit).performClick();
        assertEquals("手机号、验证码和密码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.register_phone)).setText("1234567");
        form.findViewById(R.id.register_get_code).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        String phone = newPhone();
        submit(form, phone, null, "abc123");
        // After a code is requested, the get-code button shows a countdown label.
        assertTrue(((Button) form.findViewById(R.id.register_get_code)).getText().toString().endsWith("秒后可重新发送"));
        Wait.until("registered", form::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(logIn(phone, "abc123"));
        // A successful log-in writes the phone as the account in the user preferences.
        assertEquals(phone, user().getString("account", null));
    }

    @Test
    public void wrongCodeOrTakenPhoneIsRefused() {
        // The phone is registered first, so the second registration with it must be refused; after
        // that, a fresh phone with a code the server never issued is refused too.
        String phone = register("abc123");
        RegisterActivity form = Robolectric.setupActivity(RegisterActivity.class);
        submit(form, phone, null, "abc123");
        Wait.forToast("该手机号已注册");
        submit(form, newPhone(), "12345x", "abc123");
        Wait.forToast("验证码错误");
        assertFalse(form.isFinishing());
    }

    @Test
    public void newPasswordReplacesTheOldOne() {
        String phone = register("abc123");
        // ChangePasswordActivity is passed to submit, so it is a RegisterActivity subtype with the
        // same form fields; an unregistered phone is refused before the real one is used.
        ChangePasswordActivity form = opened(Robolectric.setupActivity(LoginActivity.class), R.id.login_txtForgotPwd, ChangePasswordActivity.class);
        submit(form, newPhone(), null, "xyz789");
        Wait.forToast("该手机号尚未注册");
        submit(form, phone, null, "xyz789");
        Wait.until("new password", form::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Once the password changes, the old one must fail and only the new one may log in.
        assertFalse(logIn(phone, "abc123"));
        assertTrue(logIn(phone, "xyz789"));
    }

    /** A new user, logged in, on the profile screen that the user centre opens. */
    private static ChangeProfileActivity profile() {
        String phone = register("abc123");
        assertTrue(logIn(phone, "abc123"));
        UserCenterActivity centre = Robolectric.setupActivity(UserCenterActivity.class);
        return opened(centre, R.id.uc_profile, ChangeProfileActivity.class);
    }

    @Test
    public void nicknameChangeReachesTheServer() {
        ChangeProfileActivity profile = profile();
        profile.findViewById(R.id.rl_change_nickname).performClick();
        // The nickname row opens this dialog; the new name is then checked on screen, in the
        // preferences and on the server.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etName)).setText("小明");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.forToast("名字更新成功！");
        assertEquals("小明", ((TextView) profile.findViewById(R.id.tv_ch_nickname_res)).getText().toString());
        assertEquals("小明", user().getString("nickname", null));
        assertEquals("小明", ApiServer.user(user().getString("account", null)).get("nickname").getAsString());
    }

    @Test
    public void sexChangeReachesTheServer() {
        ChangeProfileActivity profile = profile();
        profile.findViewById(R.id.rl_change_sex).performClick();
        // Item 1 picks the second choice, which the screen labels and the server stores as "2".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Wait.forToast("性别更新成功！");
        assertEquals("女士", ((TextView) profile.findViewById(R.id.tv_ch_sex_res)).getText().toString());
        assertEquals("2", ApiServer.user(user().getString("account", null)).get("sex").getAsString());
    }

    @Test
    public void avatarIsUploadedAndStored() throws Exception {
        // Writes a 400×300 magenta PNG to the public pictures folder before the profile opens, for
        // the avatar flow's second choice to pick up.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "photo.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ChangeProfileActivity profile = profile();
        profile.findViewById(R.id.rl_change_header).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Waits until the stored avatar URL points into uploads, then checks that it is the
        // server's path with the API base in front.
        Wait.until("avatar stored", () -> user().getString("headimgurl", "").contains("uploads/"));
        String path = ApiServer.user(user().getString("account", null)).get("headimgurl").getAsString();
        assertEquals("https://api.example/" + path, user().getString("headimgurl", null));
    }

    @Test
    public void signOutClearsTheUserAndClosesTheUserCentre() {
        // Uses the account the server starts with instead of registering a new one.
        assertTrue(logIn("13800138000", "123456"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        UserCenterActivity centre = opened(main.get(), R.id.phone_no, UserCenterActivity.class);
        assertEquals("张先生", ((TextView) centre.findViewById(R.id.uc_nickname)).getText().toString());
        ChangeProfileActivity profile = opened(centre, R.id.uc_profile, ChangeProfileActivity.class);
        // The change-password screen is opened from the profile, and the profile is then signed
        // out while that screen exists.
        opened(profile, R.id.rl_change_password, ChangePasswordActivity.class);

        Wait.click(profile.findViewById(R.id.btn_sign_out));
        assertEquals("退出登录", ShadowToast.getTextOfLatestToast());
        assertFalse(Login.checkUserLogin(profile));
        // Signing out finishes both the profile and the user centre that opened it.
        assertTrue(profile.isFinishing());
        assertTrue(centre.isFinishing());
        // A pause and resume makes the main screen read the login state again.
        main.pause().resume();
        assertEquals("未登录", ((TextView) main.get().findViewById(R.id.user_nickname)).getText().toString());
    }

    @Test
    public void loggedOutProfileRowsOnlyTellToSignIn() {
        ChangeProfileActivity profile = Robolectric.setupActivity(ChangeProfileActivity.class);
        // Rows and expected toasts are paired by index; while logged out each row only shows a
        // toast and starts nothing.
        int[] rows = {R.id.rl_change_header, R.id.rl_change_nickname, R.id.rl_change_sex, R.id.rl_change_password};
        String[] toasts = {"未登录无法修改！", "请先登录！", "请先登录", "未登录，不能修改密码！"};
        for (int i = 0; i < rows.length; i++) {
            profile.findViewById(rows[i]).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(null, shadowOf(profile).getNextStartedActivity());
        assertEquals(View.GONE, profile.findViewById(R.id.btn_sign_out).getVisibility());
        opened(profile, R.id.btn_sign_in, LoginActivity.class);
    }
}
