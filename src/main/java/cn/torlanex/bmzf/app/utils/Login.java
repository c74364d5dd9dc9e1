package cn.torlanex.bmzf.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import cn.torlanex.bmzf.app.LoginActivity;

public class Login {
    /**
     * Both account and id must come from the "user" preferences file; account needs at least 2
     * characters and id at least 1.
     */
    public static Boolean checkUserLogin(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String user_phone = sharedPreferences.getString("account", null);
        String user_id = sharedPreferences.getString("id", null);
        if (user_phone != null && user_phone.length() > 1 && user_id != null && !user_id.isEmpty()) {
            return true; //用户已登录
        }
        return false; //用户未登陆
    }


    public static void clearUserLogin(Context context) {
        Log.i("用户退出登录", "清空数据");
        SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clears every key in "user", not only account and id.
        editor.clear();
        // commit writes synchronously, so checkUserLogin sees the cleared state right after this
        // returns.
        editor.commit();
    }

    /**
     * 需要登录的页面：未登录时提示并打开登录页，关闭当前页
     */
    public static boolean checkOrSignIn(Activity activity) {
        if (checkUserLogin(activity.getApplicationContext())) {
            return true;
        }
        Toast.makeText(activity.getApplicationContext(), "请先登录！", Toast.LENGTH_SHORT).show();
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
        return false;
    }
}
