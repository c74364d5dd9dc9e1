/*
 * Runs a form of phone number, SMS code and password. The get-code button checks the number,
 * starts a 60-second countdown on itself and asks the server to send a code. The submit button
 * checks that all three fields are filled, then sends them to the endpoint named by submitApi(),
 * with the password as an MD5 hex digest. Replies arrive on a network callback, are parsed as
 * ChangePasword and shown as a toast on the UI thread; only a successful submit closes the page.
 */
package cn.torlanex.bmzf.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.torlanex.bmzf.app.models.ChangePasword;
import cn.torlanex.bmzf.app.okhttp.Http;
import cn.torlanex.bmzf.app.utils.CountDownTimerUtils;
import cn.torlanex.bmzf.app.utils.Md5;
import cn.torlanex.bmzf.app.utils.Verify;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 注册：手机号、短信验证码和密码。ChangePasswordActivity用同一个表单设置新密码。
 */
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText phone;
    private EditText code;
    private EditText password;
    private Button btnGetCode;

    /** 提交表单的接口 */
    protected String submitApi() {
        return "UsersRegister";
    }

    /** 页面标题和提交按钮的文字 */
    protected String formTitle() {
        return "注册";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setTitle(formTitle());
        phone = (EditText) findViewById(R.id.register_phone);
        code = (EditText) findViewById(R.id.register_code);
        password = (EditText) findViewById(R.id.register_pwd);
        btnGetCode = (Button) findViewById(R.id.register_get_code);
        Button submit = (Button) findViewById(R.id.register_submit);
        // The button shares the page title, so a subclass's formTitle() renames both.
        submit.setText(formTitle());
        btnGetCode.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String sphone = phone.getText().toString();
        if (v.getId() == R.id.register_get_code) {
            if (Verify.isMobile(sphone)) {
                // 60000 ms in 1000 ms ticks gives a 60-second countdown on the button; it starts
                // before the request, so it runs whether or not the send succeeds.
                new CountDownTimerUtils(this, btnGetCode, 60000, 1000).start();
                // false: a reply to the code request never closes the page, whatever its result.
                request("SendCode", "&phone=" + sphone, false);
            } else {
                Toast.makeText(getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        String scode = code.getText().toString();
        String spassword = password.getText().toString();
        // Fields are only checked for emptiness here; the phone format is checked only on the
        // get-code path.
        if (sphone.isEmpty() || scode.isEmpty() || spassword.isEmpty()) {
            Toast.makeText(getApplicationContext(), "手机号、验证码和密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // Only the MD5 hex of the password is put into the request, never the typed text.
            request(submitApi(), "&phone=" + sphone + "&code=" + scode + "&pwdmd5=" + Md5.string(spassword), true);
        }
    }

    private void request(String api, String fields, final boolean finishOnSuccess) {
        Http.get(api, fields, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                toast("发起请求错误！", false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ChangePasword reply = new Gson().fromJson(response.body().string(), ChangePasword.class);
                // The page finishes only when this was a submit and the server returned result 1;
                // any other reply just shows its msg.
                toast(reply.getMsg(), finishOnSuccess && reply.getResult() == 1);
            }
        });
    }

    private void toast(final String text, final boolean finish) {
        // OkHttp callbacks run off the main thread, so the toast and finish() are posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
                if (finish) {
                    finish();
                }
            }
        });
    }
}
