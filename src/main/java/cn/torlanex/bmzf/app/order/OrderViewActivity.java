/*
 * Declares an activity subclass that adds no behavior of its own.
 */
package cn.torlanex.bmzf.app.order;

import android.support.v7.app.AppCompatActivity;

public class OrderViewActivity extends AppCompatActivity {
}
