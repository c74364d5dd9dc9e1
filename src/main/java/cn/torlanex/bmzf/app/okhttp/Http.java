/*
 * Sends a signed GET asynchronously through a new OkHttp client. The current Unix second becomes
 * sn and its salted MD5 becomes key. The caller's fields and an optional pwdmd5 hash follow, and
 * the whole string is Base64-encoded and placed after op=2.
 */
package cn.torlanex.bmzf.app.okhttp;

import android.util.Base64;

import cn.torlanex.bmzf.app.utils.Md5;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 接口请求：参数串加上签名后Base64，接在op=2之后；userPwdmd5不为空时附上登录用户的pwdmd5签名
 */
public class Http {

    public static void get(String controller, String fields, String userPwdmd5, Callback callback) {
        String sn = String.valueOf(System.currentTimeMillis() / 1000);
        String key = Md5.string("API_SIGN_SALT" + sn);
        // fields is joined as is, so each extra parameter must start with &.
        String param = "&pv=2&from=android&v=1.0.0&sn=" + sn + "&key=" + key + fields;
        if (userPwdmd5 != null) {
            param += "&pwdmd5=" + Md5.string(userPwdmd5 + sn);
        }
        param = Base64.encodeToString(param.getBytes(), Base64.DEFAULT);
        Request request = new Request.Builder().url("https://api.example/?m=api&c=" + controller + "&a=index&op=2" + param).build();
        new OkHttpClient().newCall(request).enqueue(callback);
    }
}
