/*
 * Checks a string against an eleven-digit number pattern.
 */
package cn.torlanex.bmzf.app.utils;

import android.text.TextUtils;

public class Verify {
    public static boolean isMobile(String mobileNum) {
        // matches needs the whole string: 1, then 3, 4, 5, 7 or 8, then nine digits. Null or empty
        // returns false.
        String telRegex = "[1][34578]\\d{9}";
        if (TextUtils.isEmpty(mobileNum))
            return false;
        else
            return mobileNum.matches(telRegex);
    }



}
