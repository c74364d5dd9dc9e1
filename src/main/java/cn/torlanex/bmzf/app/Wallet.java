/*
 * Shows the balance, fund and frozen amount from the "user" shared preferences, each prefixed with
 * ¥ and defaulting to 0.00 or 0 when nothing is saved.
 */
package cn.torlanex.bmzf.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * 我的钱包：登录时保存的余额、资金和冻结金额
 */
public class Wallet extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        ((TextView) findViewById(R.id.wallet_money)).setText("余额：¥" + sharedPreferences.getString("money", "0.00"));
        ((TextView) findViewById(R.id.wallet_fund)).setText("资金：¥" + sharedPreferences.getString("fund", "0.00"));
        ((TextView) findViewById(R.id.wallet_frozen)).setText("冻结：¥" + sharedPreferences.getInt("frozen", 0));
    }
}
