/*
 * Shows and edits the signed-in user's profile: avatar, nickname and sex, plus entry points for
 * password change and sign in or out. Cached user fields are read from the "user"
 * SharedPreferences by bindUserData and drawn by userUI, and onResume reruns both so the screen
 * reflects changes made in other activities. Each edit builds a signed query from a seconds
 * timestamp sn, an MD5 key over a salt plus sn, and an MD5 of the stored password hash plus sn.
 * That query is Base64-encoded, appended to a fixed endpoint URL and sent asynchronously with
 * OkHttp. Callbacks run off the main thread, so view changes are posted through runOnUiThread
 * while preference writes happen directly on the callback thread. An avatar change is two calls in
 * sequence: uploadImg posts the image and, on success, hands the returned path to updateAvatar.
 */
package cn.torlanex.bmzf.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torlanex.bmzf.app.eventbus.model.EventModel;
import cn.torlanex.bmzf.app.models.ChangeUserInfo;
import cn.torlanex.bmzf.app.models.ImgUploadIOS;
import cn.torlanex.bmzf.app.utils.Bitmap2Base64;
import cn.torlanex.bmzf.app.utils.Login;
import cn.torlanex.bmzf.app.utils.Md5;
import cn.torlanex.bmzf.app.widget.RoundAngleImageView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.wyp.avatarstudio.AvatarStudio;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own click listener only for the sign-in and sign-out buttons; every other
 * row gets an anonymous listener in setListeners.
 */
public class ChangeProfileActivity extends AppCompatActivity implements View.OnClickListener
{

    /**
     * These views are injected by ButterKnife.bind in onCreate, so none of them may be touched
     * before that call has run.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.btn_sign_out) Button btn_sign_out;
    @BindView(R.id.btn_sign_in) Button btn_sign_in;
    @BindView(R.id.rl_change_header) RelativeLayout rl_header_avatar;
    @BindView(R.id.rl_change_nickname) RelativeLayout rl_change_nickname;
    @BindView(R.id.rl_change_sex) RelativeLayout rl_change_sex;
    @BindView(R.id.rl_change_password) RelativeLayout rl_change_password;
    @BindView(R.id.tv_change_nickname) TextView tv_change_nickname;
    @BindView(R.id.tv_ch_nickname_res) TextView tv_ch_nickname_res;
    @BindView(R.id.tv_change_password) TextView tv_change_password;
    @BindView(R.id.tv_ch_pass_res) TextView tv_ch_pass_res;
    @BindView(R.id.tv_ch_sex_res) TextView tv_ch_sex_res;
    @BindView(R.id.iv_avatar) RoundAngleImageView roundAngleImageViewAvatar;
    /**
     * The nickname dialog is built once in onCreate with etName as its extra view and reused on
     * every tap, while mAlertViewSex is rebuilt each time the sex row is tapped.
     */
    private AlertView mAlertViewExt;
    private AlertView mAlertViewSex;
    private EditText etName;
    /**
     * Holds the "user" preference file; it is reused by the network callbacks to write back values
     * the server accepted.
     */
    private SharedPreferences sharedPreferences;
    /**
     * These cached fields default to an empty string when a key is absent. bindUserData refreshes
     * them, and successful nickname and sex updates change them in place.
     */
    private String user_phone;
    private String user_nickname;
    private String user_headimgurl;
    /**
     * The stored password hash is never sent as is: every request sends MD5 of this value plus the
     * current sn instead.
     */
    private String user_pwdmd5;
    private String user_id;
    private String user_sex;
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_profile);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.back);
        // The cached fields must be loaded before userUI reads them below.
        bindUserData();
        imm = (InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
        // onItemClickListener is a field initializer, so it is already assigned when the
        // constructor finishes and is non-null here. Cancel is passed separately, and "完成" is the
        // only other button, which the handler treats as position 0.
        mAlertViewExt = new AlertView("修改姓名", "请输入你的名称！", "取消", null,
                new String[]{"完成"}, this, AlertView.Style.Alert, onItemClickListener);
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alerview_change_password_form, null);
        etName = (EditText) extView.findViewById(R.id.etName);
        // While the name field has focus and the input method is active, the dialog is raised by
        // 120 so the keyboard does not cover it. It drops back to 0 otherwise.
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
                boolean isOpen = imm.isActive();
                mAlertViewExt.setMarginBottom(isOpen&&hasFocus ? 120 : 0);
                System.out.println(isOpen);
        }
        });
        mAlertViewExt.addExtView(extView);
        // userUI writes into etName, so it has to run after etName has been inflated and bound
        // above.
        userUI();
        setListeners();
    }

    /**
     * 绑定用户信息
     */
    private void bindUserData()
    {
        // MODE_PRIVATE keeps the file private to this app. getString falls back to "" for each
        // missing key, so none of these fields is null after this method.
        sharedPreferences = getSharedPreferences("user",MODE_PRIVATE);
        user_phone = sharedPreferences.getString("account","");
        user_nickname = sharedPreferences.getString("nickname","");
        user_id = sharedPreferences.getString("id","");
        user_headimgurl = sharedPreferences.getString("headimgurl","");
        user_sex = sharedPreferences.getString("sex","");
        user_pwdmd5 = sharedPreferences.getString("pwdmd5","");
    }

    /**
     * 修改UI
     */
    private void userUI()
    {
        // When no user is logged in, only the button visibility changes; the labels keep whatever
        // text the layout or an earlier call left.
        if (Login.checkUserLogin(getApplicationContext()))
        {
            if (user_headimgurl!="" && user_headimgurl!=null){
                // Glide decodes the avatar URL into a Bitmap asynchronously and sets it when
                // ready, so the image can appear after userUI has returned.
                Glide.with(getApplicationContext())
                .load(user_headimgurl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        roundAngleImageViewAvatar.setImageBitmap(resource);
                    }
                });
            }
            if (user_nickname!="" && user_nickname!=null)
            {
                tv_ch_nickname_res.setText(user_nickname);
            }
            if (user_sex != "" && user_sex != null)
            {
                // A string switch compares with equals: "1" shows 先生, "2" shows 女士, and any other
                // code, such as the "0" sent for 保密, shows 性别保密.
                switch(user_sex)
                {
                    case "1":
                        tv_ch_sex_res.setText("先生");
                        break;
                    case "2":
                        tv_ch_sex_res.setText("女士");
                        break;
                    default:tv_ch_sex_res.setText("性别保密");
                }
            }
            // The dialog field is prefilled so the user edits the current nickname rather than
            // starting empty.
            etName.setText(user_nickname);
            btn_sign_in.setVisibility(View.GONE);
            btn_sign_out.setVisibility(View.VISIBLE);
        }else
        {
            btn_sign_in.setVisibility(View.VISIBLE);
            btn_sign_out.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定Listeners
     */
    private void setListeners()
    {
        btn_sign_out.setOnClickListener(this);
        btn_sign_in.setOnClickListener(this);
        // The toolbar back arrow simply closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_header_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            if(Login.checkUserLogin(getApplicationContext())){
                AvatarStudio.Builder avatarS=new AvatarStudio.Builder(ChangeProfileActivity.this);
                    // The cropper forces a 1:1 aspect and a 300×300 output, so the uploaded image
                    // is always that square size.
                    avatarS.needCrop(true)
                            .setTextColor(Color.BLUE)
                            .dimEnabled(true)
                            .setAspect(1,1)
                            .setOutput(300,300)
                            .setText("打开相机","从相册中选取","取消")
                            .show(new AvatarStudio.CallBack() {
                                @Override
                                public void callback(String uri) {
                                    Picasso.with(ChangeProfileActivity.this).load(new File(uri)).into(roundAngleImageViewAvatar);
                                    Glide.with(ChangeProfileActivity.this)
                                            .load(new File(uri))
                                            .asBitmap()
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                    // The Bitmap becomes a Base64 string that travels as
                                                    // the "img" form field in uploadImg.
                                                    String imgBase64Str = Bitmap2Base64.bitmapToBase64(resource);
                                                    Log.i("打印选取图片Base64",imgBase64Str);
                                                    uploadImg(imgBase64Str);
                                                }
                                            });
                                }
                            });
            }else{
                Toast.makeText(getApplicationContext(),"未登录无法修改！",Toast.LENGTH_SHORT).show();
            }
            }
        });
        rl_change_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            if(Login.checkUserLogin(getApplicationContext())){
                // The reused dialog still holds whatever was last typed or prefilled into etName.
                mAlertViewExt.show();
            }
            else
            {
                Toast.makeText(getApplicationContext(),"请先登录！",Toast.LENGTH_SHORT).show();
            }
            }
        });
        rl_change_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            if (Login.checkUserLogin(getApplicationContext()))
            {
                // Sheet positions 0, 1 and 2 map to sex codes "1", "2" and "0", matching the codes
                // userUI decodes. The "选择了(...)" label is provisional until the server reply
                // replaces it.
                mAlertViewSex = new AlertView("选择性别", null, "取消",
                        null, new String[]{"男", "女","保密"}, ChangeProfileActivity.this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        Log.d("性别选择事件","选择了第" + position + "个");
                        switch (position){
                            case 0:
                                tv_ch_sex_res.setText("选择了(男)");
                                updateSex("1");
                                break;
                            case 1:
                                tv_ch_sex_res.setText("选择了(女)");
                                updateSex("2");
                                break;
                            case 2:
                                tv_ch_sex_res.setText("选择了(保密)");
                                updateSex("0");
                                break;
                        }
                    }
                });
                mAlertViewSex.show();
            }
            else
            {
                Toast.makeText(getApplicationContext(),"请先登录",Toast.LENGTH_SHORT).show();
            }
            }
        });
        rl_change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Login.checkUserLogin(getApplicationContext())) {
                    // No result is expected back; onResume rebinds the user data when this screen
                    // returns to the front.
                    startActivity(new Intent(getApplicationContext(), ChangePasswordActivity.class));
                } else {
                    Toast.makeText(getApplicationContext(), "未登录，不能修改密码！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Handles the nickname dialog buttons. Only position 0, the confirm button, sends anything.
     * The typed text is sent as is, even when empty, and the provisional "新名字（...)" label stays
     * until updateNickname's reply overwrites it.
     */
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(Object o,int position) {
            Log.d("弹出打印", "位置" + position);
            Log.d("弹出打印", "输入内容" + etName.getText().toString());
            String new_nickname = etName.getText().toString();
            //通知服务器修改
            if (position == 0) {
                tv_ch_nickname_res.setText( "新名字（" + new_nickname + ")");
                updateNickname(new_nickname);
        }
        }
    };
    @Override
    public void onClick(View v)
    {
        // Sign-out posts EventModel(2) on the default EventBus before clearing the stored login,
        // then closes this screen. Sign-in opens LoginActivity and also closes this screen, so a
        // fresh instance is created afterwards.
        switch (v.getId()){
            case R.id.btn_sign_out:
                EventBus.getDefault().post(new EventModel(2));
                Toast.makeText(getApplicationContext(),"退出登录",Toast.LENGTH_SHORT).show();
                Login.clearUserLogin(getApplicationContext());
                finish();
                break;
            case R.id.btn_sign_in:
                startActivity(new Intent(this,LoginActivity.class));
                finish();
                break;
        }
    }

    /**
     * 返回用户界面时重新绑定用户信息
     */
    @Override
    protected void onResume()
    {
        // onResume also runs right after onCreate, so on first display bindUserData and userUI
        // each run twice.
        super.onResume();
        bindUserData();
        userUI();
    }

    /**
     * 修改用户昵称接口
     * @param new_nickname
     */
    public void updateNickname(final String new_nickname)
    {
        // sn is the current time in whole seconds, for example 1234567 ms gives "1234". Both the
        // key and the password digest are derived from it, so they change every second.
        String sn = String.valueOf(System.currentTimeMillis()/1000);
        // key is MD5 of the fixed salt followed by sn, and pwdmd5 is MD5 of the stored hash
        // followed by sn.
        String key = Md5.string("YOUR_API_SALT" + sn);
        String pwdmd5 = Md5.string(user_pwdmd5+sn);
        //封装参数
        String param = "&pv=2&from=android&v=1.0.0&sn=" +sn+ "&key=" +key+ "&phone=" + user_phone + "&pwdmd5="+pwdmd5 + "&nickname=" + new_nickname;
        Log.d("修改名字参数：",param);
        // The whole query string is Base64-encoded and appended straight after "op=2" in the URL
        // below.
        param = Base64.encodeToString(param.getBytes(),Base64.DEFAULT);
        Log.d("修改名字参数：b64",param);
        //初始化okhttp客户端
        OkHttpClient okHttpClient = new OkHttpClient();
        //构建完整的请求URL
        String url = "https://api.example/?m=api&c=ChangeUserInfo&a=index&op=2" + param;
        //初始化请求对象
        final Request request = new Request.Builder()
                .url(url)
                .build();
        //发送请求到服务器
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("改名字网络请求失败",request.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),"发起请求错误！",Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() reads the entire body into memory and can be called only once
                // per response.
                final String responseBody = response.body().string();
                Log.e("打印返回",responseBody);
                // Only HTTP 200 is parsed; any other status shows a generic server error and
                // leaves the provisional label unchanged.
                if(response.code() == 200){
                    Gson gson = new Gson();
                    final ChangeUserInfo changeUserInfo =gson.fromJson(responseBody,ChangeUserInfo.class);
                    // The server counts as accepting the change when either result or status
                    // equals 1.
                    if (changeUserInfo.getResult()==1 || changeUserInfo.getStatus() ==1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(),"名字更新成功！",Toast.LENGTH_SHORT).show();
                                tv_ch_nickname_res.setText(new_nickname);
                                // The cached nickname is changed inside the posted Runnable on the
                                // main thread. The preference write below happens immediately on
                                // the worker thread, and commit writes synchronously there.
                                user_nickname=new_nickname;
                            }
                        });
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("nickname",new_nickname);
                        editor.commit();
                    }
                    else
                    {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(),"名字更新失败！"+changeUserInfo.getMsg(),Toast.LENGTH_SHORT).show();
                                // On rejection the label returns to the cached nickname, replacing
                                // the provisional "新名字（...)" text.
                                tv_ch_nickname_res.setText(user_nickname);
                            }
                        });
                    }
                }
                else
                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),"服务器响应错误！",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * 修改性别
     * @param new_sex
     */
    public void updateSex(final String new_sex)
    {
        // Signing and encoding are identical to updateNickname; only the trailing field is sex
        // instead of nickname.
        String sn = String.valueOf(System.currentTimeMillis()/1000);
        String key = Md5.string("YOUR_API_SALT" + sn);
        String pwdmd5 = Md5.string(user_pwdmd5+sn);
        //封装参数
        String param = "&pv=2&from=android&v=1.0.0&sn=" +sn+ "&key=" +key+ "&phone=" + user_phone + "&pwdmd5="+pwdmd5 + "&sex=" + new_sex;
        Log.d("修改性别参数：",param);
        param = Base64.encodeToString(param.getBytes(),Base64.DEFAULT);
        Log.d("修改性别参数：b64",param);
        //初始化okhttp客户端
        OkHttpClient okHttpClient = new OkHttpClient();
        //构建完整的请求URL
        String url = "https://api.example/?m=api&c=ChangeUserInfo&a=index&op=2" + param;
        //初始化请求对象
        final Request request = new Request.Builder()
                .url(url)
                .build();
        //发送请求到服务器
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("改性别网络请求失败",request.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),"发起请求错误！",Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseBody = response.body().string();
                Log.e("性别更新请求打印返回",responseBody);
                if(response.code() == 200){
                    Gson gson = new Gson();
                    final ChangeUserInfo changeUserInfo = gson.fromJson(responseBody,ChangeUserInfo.class);
                if (changeUserInfo.getResult()==1 || changeUserInfo.getStatus() ==1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),"性别更新成功！",Toast.LENGTH_SHORT).show();
                            // On success the cached code and label are updated together. The label
                            // text for the default case here is "保密", while userUI shows "性别保密"
                            // for the same code.
                            user_sex=new_sex;
                            switch(new_sex)
                            {
                                case "1":
                                    tv_ch_sex_res.setText("先生");
                                    break;
                                case "2":
                                    tv_ch_sex_res.setText("女士");
                                    break;
                                default:tv_ch_sex_res.setText("保密");
                            }
                        }
                    });
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("sex",new_sex);
                    editor.commit();
                }
                else
                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        Toast.makeText(getApplicationContext(),"性别更新失败:"+changeUserInfo.getMsg(),Toast.LENGTH_SHORT).show();
                            // On rejection the label is rebuilt from the cached user_sex, which
                            // undoes the provisional "选择了(...)" text.
                            switch(user_sex)
                            {
                                case "1":
                                    tv_ch_sex_res.setText("先生");
                                    break;
                                case "2":
                                    tv_ch_sex_res.setText("女士");
                                    break;
                                default:tv_ch_sex_res.setText("保密");
                            }
                        }
                    });
                }
            }
            else
            {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),"服务器响应错误！",Toast.LENGTH_SHORT).show();
                    }
                });
            }
            }
        });
    }

    /**
     * 上传头像
     * @param new_img_code
     */
    public void uploadImg(final String new_img_code)
    {
        String sn = String.valueOf(System.currentTimeMillis()/1000);
        String key = Md5.string("YOUR_API_SALT" + sn);
        String pwdmd5 = Md5.string(user_pwdmd5+sn);
        //封装参数
        String param = "&pv=2&from=android&v=1.0.0&sn=" +sn+ "&key=" +key+ "&phone=" + user_phone + "&pwdmd5="+pwdmd5;
        Log.d("图片上传参数：",param);
        param = Base64.encodeToString(param.getBytes(),Base64.DEFAULT);
        Log.d("图片上传参数：b64",param);
        //初始化okhttp客户端
        OkHttpClient okHttpClient = new OkHttpClient();
        /**
         * 封装FormBody
         */
        FormBody formBody = new FormBody
                .Builder()
                .add("img",new_img_code)
                .build();
        /**
         * 构建Url
         */
        String url = "https://api.example/?m=api&c=ImgUploadIOS&a=index&op=2" + param;
        //初始化请求对象
        final Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        //发送请求到服务器
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("图片上传请求失败",request.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),"图片上传网络请求错误！",Toast.LENGTH_SHORT).show();
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseBody = response.body().string();
                Log.e("图片上传打印返回",responseBody);
                if(response.code() == 200)
                {
                    // The server may answer "data":[], which Gson cannot map onto the String
                    // returned by getData. Rewriting it to "data":"" lets parsing succeed with an
                    // empty path instead.
                    responseBody = responseBody.replace("\"data\":[]","\"data\":\"\"");
                    Log.d("图片上传转换后字符串",responseBody);
                    Gson gson = new Gson();
                    final ImgUploadIOS imgUploadIOS = gson.fromJson(responseBody,ImgUploadIOS.class);
                    // Success uses the same either-flag rule as the other calls, here with status
                    // checked first.
                    if(imgUploadIOS.getStatus()==1 || imgUploadIOS.getResult()==1)
                    {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(),"图片上传成功！",Toast.LENGTH_SHORT).show();
                            }
                        });
                        //更新用户头像
                        updateAvatar(imgUploadIOS.getData());
                    }
                    else
                    {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On rejection the server's own message is shown as the Toast
                                // text.
                                Toast.makeText(getApplicationContext(),imgUploadIOS.getMsg(),Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
                else
                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),"服务器响应错误！",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * 更新头像
     * @param new_headimgurl
     */
    public void updateAvatar(final String new_headimgurl)
    {
        String sn = String.valueOf(System.currentTimeMillis()/1000);
        String key = Md5.string("YOUR_API_SALT" + sn);
        String pwdmd5 = Md5.string(user_pwdmd5+sn);
        //封装参数
        String param = "&pv=2&from=android&v=1.0.0&sn=" +sn+ "&key=" +key+ "&phone=" + user_phone + "&pwdmd5="+pwdmd5 + "&headimgurl=" + new_headimgurl;
        Log.d("修改头像参数：",param);
        param = Base64.encodeToString(param.getBytes(),Base64.DEFAULT);
        Log.d("修改头像参数：b64",param);
        //初始化okhttp客户端
        OkHttpClient okHttpClient = new OkHttpClient();
        //构建完整的请求URL
        String url = "https://api.example/?m=api&c=ChangeUserInfo&a=index&op=2" + param;
        //初始化请求对象
        final Request request = new Request.Builder()
                .url(url)
                .build();
        //发送请求到服务器
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("更新头像网络请求失败",request.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),"发起请求错误！",Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseBody = response.body().string();
                Log.e("更新头像打印返回",responseBody);
                if(response.code() == 200){
                    Gson gson = new Gson();
                    final ChangeUserInfo changeUserInfo = gson.fromJson(responseBody,ChangeUserInfo.class);
                    if (changeUserInfo.getResult()==1 || changeUserInfo.getStatus() ==1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            Toast.makeText(getApplicationContext(),"头像更新成功！",Toast.LENGTH_SHORT).show();
                            }
                        });
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // The stored URL is the host prefix plus the returned path, giving userUI
                        // a full address to load. user_headimgurl itself is not changed here, so
                        // the new value is only picked up on the next bindUserData.
                        editor.putString("headimgurl","https://api.example/"+new_headimgurl);
                        editor.commit();
                    }
                    else
                    {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                        // The server message is shown as is, and the preview set in the crop
                        // callback stays on screen.
                        Toast.makeText(getApplicationContext(),changeUserInfo.getMsg(),Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
                else
                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),"服务器响应错误！",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

}
