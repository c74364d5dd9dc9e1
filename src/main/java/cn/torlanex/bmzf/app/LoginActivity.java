/*
 * Shows the login screen, and on a tap of the login button checks that both fields are filled and
 * sends a signed GET request through OkHttp. The phone number, a timestamp, a salted key and a
 * twice-hashed password are packed into a query string, Base64-encoded and appended to the request
 * URL. The response callback runs off the UI thread, so each toast is posted back with
 * runOnUiThread. On a result of 1 it posts an EventBus event, saves the returned user fields to
 * the private "user" preferences and closes the activity; any other result shows the server's
 * message.
 */
package cn.torlanex.bmzf.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.torlanex.bmzf.app.eventbus.model.EventModel;
import cn.torlanex.bmzf.app.models.UsersUplogin;
import cn.torlanex.bmzf.app.utils.Md5;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Its view fields and click handlers are wired by LoginActivity_ViewBinding when ButterKnife.bind
 * runs; the fields stay null until then.
 */
public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.layout_register) LinearLayout layout_register;
    @BindView(R.id.login_register) TextView tv_register;
    @BindView(R.id.login_edtId) EditText phone;
    @BindView(R.id.login_edtPwd) EditText password;
    @BindView(R.id.login_txtForgotPwd) TextView login_txtForgotPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Must follow setContentView, since the binding finds every view in the decor view and
        // fails if a required id is absent.
        ButterKnife.bind(this);

    }
    @OnClick(R.id.layout_register) public void goRegister(View view){
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnClick(R.id.login_txtForgotPwd) public void findPwd(View view){
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    @OnClick(R.id.login_btnLogin) public void doLogin(View view){
        String sphone = phone.getText().toString();
        String spassword = password.getText().toString();

        // Only empty strings are refused, so input that is only spaces still reaches login.
        if(!sphone.isEmpty()&&!spassword.isEmpty()){
            login(sphone, spassword);
        }else{
            Toast.makeText(getApplicationContext(), "手机号和密码不能为空", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Returns at once after queuing the call; the outcome arrives later in the callback, never as
     * a return value.
     */
    public void login(String  phone,final String password){

        //生成签名
        String sn=String.valueOf(System.currentTimeMillis()/1000);
        // sn is whole seconds since the epoch, so a clock of 12345678 ms gives "12345", and key is
        // the MD5 of the fixed prefix followed by that text.
        String key= Md5.string("API_SIGN_SALT"+sn);
        // The password is hashed, then hashed again together with sn, so the sent value changes
        // whenever sn changes.
        String pwdmd5=Md5.string(Md5.string(password)+sn);
        // Values are joined raw with no URL encoding, and the whole string is then Base64-encoded
        // on the next line.
        String param="&pv=2&from=android&v=1.0.0&sn="+sn+"&key="+key+"&phone="+phone+"&pwdmd5="+pwdmd5;
        param = Base64.encodeToString(param.getBytes(), Base64.DEFAULT);
        OkHttpClient okHttpClient = new OkHttpClient();
        String url="https://api.service.example/?m=api&c=UsersUplogin&a=index&op=2"+param;
        final Request request = new Request.Builder()
                .url(url)
                .build();
        //new call
        Call call = okHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback()
        {

            @Override
            public void onFailure(Call call, IOException e)
            {
                Log.d("请求失败",call.request().toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "发起请求错误！", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException
            {
                // Turns an empty data array into an empty object, because Gson cannot read a JSON
                // array into the object type that getData returns. The body is read before the
                // status check, and it can be read only once.
                String s=response.body().string().replace("\"data\":[]","\"data\":{}");
                if(response.code()==200){
                    Gson gson = new Gson();
                    final UsersUplogin usersUplogin=gson.fromJson(s,UsersUplogin.class);

                    // The data fields are read only on this branch, where result is 1.
                    if(usersUplogin.getResult()==1){//登录成功则保存登录信息并返回上个页面
                        // Posted before the preferences are written, so a subscriber that reads
                        // "user" at once may still find the old values.
                        EventBus.getDefault().post(new EventModel(1));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(LoginActivity.this, "登录成功！", Toast.LENGTH_SHORT).show();
                            }
                        });
                        Log.i("本地存储","开始存储");
                        // MODE_PRIVATE keeps the file readable only by this app; the keys written
                        // below are what the rest of the app reads back.
                        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        //存入用户信息
                        editor.putString("account",usersUplogin.getData().getAccount());
                        editor.putString("pwdmd5",usersUplogin.getData().getPwdmd5());
                        editor.putString("headimgurl",usersUplogin.getData().getHeadimgurl());
                        editor.putString("nickname",usersUplogin.getData().getNickname());
                        editor.putString("fund",usersUplogin.getData().getFund());
                        editor.putInt("frozen",usersUplogin.getData().getFrozen());
                        editor.putInt("frozen",usersUplogin.getData().getFrozen());
                        editor.putString("id",usersUplogin.getData().getId());
                        editor.putString("money",usersUplogin.getData().getMoney());
                        editor.putString("sex",usersUplogin.getData().getSex());
                        // commit writes to disk synchronously on this background thread, before
                        // finish closes the screen.
                        editor.commit();

                        finish();
                    }else{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(LoginActivity.this, usersUplogin.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                }else{
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "服务器响应错误！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }


}
