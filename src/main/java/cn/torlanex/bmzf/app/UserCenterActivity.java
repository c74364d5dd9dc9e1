/*
 * Shows the signed-in user's avatar, nickname and phone from the "user" shared preferences, and
 * opens ChangeProfileActivity on tap. It stays registered with the default EventBus for its whole
 * life and closes itself when an event of type 2 arrives.
 */
package cn.torlanex.bmzf.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torlanex.bmzf.app.eventbus.model.EventModel;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户中心：头像、昵称、手机号，以及修改资料的入口；退出登录后关闭
 */
public class UserCenterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        // Registered in onCreate and unregistered in onDestroy, so sign-out events reach it even
        // while another page is in front.
        EventBus.getDefault().register(this);
        findViewById(R.id.uc_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserCenterActivity.this, ChangeProfileActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume rather than onCreate, so values saved on the profile page show on
        // return.
        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        ((TextView) findViewById(R.id.uc_nickname)).setText(sharedPreferences.getString("nickname", "匿名用户"));
        ((TextView) findViewById(R.id.uc_phone)).setText(sharedPreferences.getString("account", ""));
        String avatar = sharedPreferences.getString("headimgurl", "");
        // An empty or missing URL leaves the avatar view as the layout set it.
        if (!avatar.isEmpty()) {
            Glide.with(this).load(avatar).into((ImageView) findViewById(R.id.uc_avatar));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel event) {
        // Type 2 is the sign-out event described in EventModel; type 1 is ignored here.
        // ThreadMode.MAIN delivers this on the main thread.
        if (event.getType() == 2) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
