/*
 * Shows the details of one accountant taken from the extras Bundle of the launching Intent. The
 * name becomes both the page title and the heading. Account, abstract, license and score appear as
 * labelled text, and the avatar is loaded through Glide when a headimgurl is present.
 */
package cn.torlanex.bmzf.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * 会计资料：显示地图标记携带的Bundle（searchNearby中放入）
 */
public class BaiduMapAccInfo extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acc_info);
        // The extras must carry the string keys read below; a key that is absent comes back from
        // getString as null.
        Bundle bundle = getIntent().getExtras();
        setTitle(bundle.getString("name"));
        ((TextView) findViewById(R.id.acc_name)).setText(bundle.getString("name"));
        ((TextView) findViewById(R.id.acc_account)).setText("账号：" + bundle.getString("account"));
        ((TextView) findViewById(R.id.acc_abstract)).setText(bundle.getString("abstractX"));
        ((TextView) findViewById(R.id.acc_license)).setText("执照：" + bundle.getString("license"));
        ((TextView) findViewById(R.id.acc_score)).setText("评分：" + bundle.getString("score"));
        String avatar = bundle.getString("headimgurl");
        // An absent or empty URL skips the load, so the avatar view keeps whatever the layout
        // gives it.
        if (avatar != null && !avatar.isEmpty()) {
            Glide.with(this).load(avatar).placeholder(R.drawable.mask_avatar).into((ImageView) findViewById(R.id.acc_avatar));
        }
    }
}
