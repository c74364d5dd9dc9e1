/*
 * Lists transfer offers fetched from the server in a plain ListView. onCreate fires one request.
 * Both the failure and success callbacks hand a list, or null, to show(). show() switches to the
 * UI thread, toasts for null or empty data, and otherwise builds one two-line row per item: the
 * title above the price and contact.
 */
package cn.torlanex.bmzf.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import cn.torlanex.bmzf.app.models.TransferList;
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
 * 转让信息：服务器上的转让列表，每条一行
 */
public class Transfer extends AppCompatActivity {

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        Http.get("TransferList", "", null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // null tells show() that the request failed, as distinct from an empty list, which
                // means there are no offers.
                show(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                show(new Gson().fromJson(response.body().string(), TransferList.class).getData());
            }
        });
    }

    private void show(final List<TransferList.DataBean> data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (data == null || data.isEmpty()) {
                    // Null gives the network-failure message and an empty list the no-offers
                    // message; in both cases no adapter is set.
                    Toast.makeText(getApplicationContext(), data == null ? "网络请求失败！" : "暂无转让信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                List<Map<String, String>> rows = new ArrayList<>();
                for (TransferList.DataBean item : data) {
                    Map<String, String> row = new HashMap<>();
                    row.put("title", item.getTitle());
                    // For a price of "100", the detail line reads "¥100  联系：" followed by the
                    // contact.
                    row.put("detail", "¥" + item.getPrice() + "  联系：" + item.getContact());
                    rows.add(row);
                }
                // The keys title and detail map to text1 and text2 of the built-in two-line item
                // layout.
                listView.setAdapter(new SimpleAdapter(Transfer.this, rows, android.R.layout.simple_list_item_2,
                        new String[]{"title", "detail"}, new int[]{android.R.id.text1, android.R.id.text2}));
            }
        });
    }
}
