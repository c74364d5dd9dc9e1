/*
 * Feeds a RecyclerView with one row per map in the given list, read by the keys name, abstractX,
 * score and headimgurl. onCreateViewHolder inflates item_nearby, and the ViewHolder caches its
 * four views. onBindViewHolder then fills those views for one position. The list is held by
 * reference, so changes to it show once the adapter is notified.
 */
package cn.torlanex.bmzf.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torlanex.bmzf.app.R;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

/**
 * 附近会计列表：每行显示头像、名字、简介和评分，数据为MainActivity整理好的Map列表
 */
public class NearbyRecyclerViewAdapter extends RecyclerView.Adapter<NearbyRecyclerViewAdapter.ViewHolder> {

    private final Context context;
    private final List<Map<String, Object>> list;

    public NearbyRecyclerViewAdapter(Context context, List<Map<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false with the parent gives the row the parent's layout params without attaching
        // it here; RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nearby, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Map<String, Object> item = list.get(position);
        holder.name.setText((String) item.get("name"));
        holder.abstractX.setText((String) item.get("abstractX"));
        // The score value is concatenated as an Object, so "4.5" becomes "评分 4.5".
        holder.score.setText("评分 " + item.get("score"));
        String avatar = (String) item.get("headimgurl");
        if (avatar != null && !avatar.isEmpty()) {
            Glide.with(context).load(avatar).placeholder(R.drawable.mask_avatar).into(holder.avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.mask_avatar);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView abstractX;
        final TextView score;

        ViewHolder(View view) {
            super(view);
            avatar = (ImageView) view.findViewById(R.id.nearby_avatar);
            name = (TextView) view.findViewById(R.id.nearby_name);
            abstractX = (TextView) view.findViewById(R.id.nearby_abstract);
            score = (TextView) view.findViewById(R.id.nearby_score);
        }
    }
}
