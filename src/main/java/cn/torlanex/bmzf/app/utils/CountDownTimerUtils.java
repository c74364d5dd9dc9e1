/*
 * Drives a countdown shown on one button; callers must call start() after construction. Each tick
 * disables the button, shows the remaining whole seconds with the first two characters in red, and
 * sets black text on bg_account_btn_get. Finishing restores the retry text, white color, selector
 * background and clickability.
 */
package cn.torlanex.bmzf.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import cn.torlanex.bmzf.app.R;

/**
 * 验证码倒计时
 */
public class CountDownTimerUtils extends CountDownTimer {

    //倒计时显示在此按钮上
    private Button mButton;
    private Context context;

    /**
     * millisInFuture is the total length and countDownInterval the spacing between ticks; for
     * example 60000 and 1000 tick about once per second.
     */
    public CountDownTimerUtils(Context context, Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mButton = button;
        this.context = context;

    }

//  改变Button背景颜色和提示语：
    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setClickable(false);//设置不能点击
        // Integer division truncates, so 5999 ms remaining displays as 5.
        mButton.setText(millisUntilFinished / 1000 + "秒后可重新发送");//设置倒计时时间
        //设置文字为黑色，这时是不能点击的
        mButton.setTextColor(Color.BLACK);
        mButton.setBackgroundResource(R.drawable.bg_account_btn_get);


        //初始化SpannableString
        SpannableString spannableString = new SpannableString(mButton.getText().toString());
        //new一个ForegroundColorSpan作为新字体色
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        //（0,2截取去两个前字符，截取范围、进行改变）
        spannableString.setSpan(span,0,2,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The red span covers characters 0 and 1. For 12秒… both digits turn red; for 9秒… the digit
        // and 秒 turn red.
        mButton.setText(spannableString);

    }

    @Override
    public void onFinish() {
        mButton.setText(R.string.login_verify_get_again);
        mButton.setClickable(true);//重新获得点击
        mButton.setTextColor(Color.WHITE);
        mButton.setBackgroundResource(R.drawable.bg_account_btn_selector);

    }
}
