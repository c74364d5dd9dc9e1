/*
 * Lists the signed-in user's orders for one state in a ListFragment. Each subclass picks the state
 * through state(). onActivityCreated sends the phone, the state and the stored password MD5 from
 * the "user" shared preferences to UsersOrder. The reply's data goes to show(), which builds one
 * two-line row per order on the UI thread. The empty text appears when an adapter with no rows is
 * set.
 */
package cn.torlanex.bmzf.app.order;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.widget.SimpleAdapter;

import cn.torlanex.bmzf.app.models.UsersOrder;
import cn.torlanex.bmzf.app.okhttp.Http;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 订单列表：登录用户在某个状态下的订单，每单一行。state()为0时取全部订单。
 */
public abstract class OrderBaseFragment extends ListFragment {

    /**
     * Indexed by an order's state number: 0 all, 1 unpaid, 2 ongoing, 3 completed, matching the
     * values the subclasses return from state().
     */
    private static final String[] STATE_NAMES = {"全部", "待付款", "进行中", "已完成"};

    protected abstract int state();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText("暂无订单");
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        Http.get("UsersOrder", "&phone=" + sharedPreferences.getString("account", "") + "&state=" + state(),
                sharedPreferences.getString("pwdmd5", ""), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        show(new Gson().fromJson(response.body().string(), UsersOrder.class).getData());
                    }
                });
    }

    private void show(final List<UsersOrder.DataBean> data) {
        final Activity activity = getActivity();
        // The reply can arrive after the fragment has left its activity; getActivity() then
        // returns null and nothing is drawn.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<Map<String, String>> rows = new ArrayList<>();
                for (UsersOrder.DataBean order : data) {
                    Map<String, String> row = new HashMap<>();
                    row.put("title", order.getTitle());
                    // The state string is parsed into an index for STATE_NAMES, so money "50" with
                    // state "2" gives "¥50  进行中".
                    row.put("detail", "¥" + order.getMoney() + "  " + STATE_NAMES[Integer.parseInt(order.getState())]);
                    rows.add(row);
                }
                setListAdapter(new SimpleAdapter(activity, rows, android.R.layout.simple_list_item_2,
                        new String[]{"title", "detail"}, new int[]{android.R.id.text1, android.R.id.text2}));
            }
        });
    }
}
