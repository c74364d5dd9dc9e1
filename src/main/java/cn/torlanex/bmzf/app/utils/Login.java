/*
 * Reads and clears login state kept in the private SharedPreferences file named user.
 * checkUserLogin reports logged in only when both the account and id entries hold values.
 * clearUserLogin erases every entry in that file.
 */
package cn.torlanex.bmzf.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class Login {
    public static Boolean checkUserLogin(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String user_phone = sharedPreferences.getString("account", null);
        String user_id = sharedPreferences.getString("id", null);
        // account needs at least two characters but id needs only one; a missing key reads as null
        // and fails.
        if (user_phone != null && user_phone.length() > 1 && user_id != null && !user_id.isEmpty()) {
            return true; //用户已登录
        }
        return false; //用户未登陆
    }


    public static void clearUserLogin(Context context) {
        Log.i("用户退出登录", "清空数据");
        SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        // commit writes synchronously, blocking the calling thread until saved.
        editor.commit();
    }
}
