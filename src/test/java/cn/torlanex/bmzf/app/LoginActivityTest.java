/*
 * Robolectric tests of the log-in screen against ApiServer: an empty phone, the account the server
 * starts with and its right password, and a wrong password. The package-visible login helper opens
 * the screen, types both fields and clicks the button, and AccountTest, MainActivityTest and
 * MenuScreensTest reuse it. It returns at once, so every caller waits for the outcome itself.
 */
package cn.torlanex.bmzf.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
    }

    static LoginActivity login(String phone, String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.login_edtId)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_edtPwd)).setText(password);
        Wait.click(activity.findViewById(R.id.login_btnLogin));
        return activity;
    }

    @Test
    public void emptyPhoneIsRefused() {
        login("", "123456");
        assertEquals("手机号和密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rightPasswordStoresTheUser() {
        LoginActivity activity = login("13800138000", "123456");
        Wait.until("finish", activity::isFinishing);
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        SharedPreferences user = RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        assertEquals("13800138000", user.getString("account", null));
        // The password is stored as a fixed digest value rather than as the typed text.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", user.getString("pwdmd5", null));
        assertEquals("https://api.example/img/user1.png", user.getString("headimgurl", null));
        // The frozen amount from the log-in answer is also stored; the wallet screen shows it
        // later.
        assertEquals(300, user.getInt("frozen", 0));
        // Lets the network threads return before the test ends.
        Wait.forOkHttpThreadsToReturn();
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity activity = login("13800138000", "654321");
        Wait.forToast("手机号或密码错误");
        // A refused log-in leaves the screen open so the user can try again.
        assertTrue(!activity.isFinishing());
        Wait.forOkHttpThreadsToReturn();
    }
}
