/*
 * The constructor builds one flat list of AppItems from the shared AppConfig sections. The binding
 * methods read only that list: each row shows the item's name, loads its icon through Glide, and
 * starts a view intent for its link when clicked. The list is filled only at construction, so
 * sections that load later appear only in a new adapter.
 */
package com.lorlenor.kids.music.songs.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorlenor.kids.music.songs.teacher.R;
import com.lorlenor.kids.music.songs.teacher.model.AppCategory;
import com.lorlenor.kids.music.songs.teacher.model.AppItem;
import com.lorlenor.kids.music.songs.teacher.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the apps of one section: "Home" gives the feed's home sections, any other name the
 * app_center category of that name. A click opens the app's link.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.AppViewHolder> {
    Context context;
    List<AppItem> items = new ArrayList<>();

    public CategoryListAdapter(Context context, String category) {
        this.context = context;
        boolean home = "Home".equals(category);
        // For "Home" every home section is taken whole. Otherwise each app_center section whose
        // name matches exactly adds its apps, so two sections with the same name merge and an
        // unknown name gives an empty list. For example, "Learning" with one matching section
        // holding one app gives one row.
        for (AppCategory section : home ? AppConfig.homeCategories : AppConfig.appCenterCategories) {
            if (home || section.getName().equals(category)) {
                items.addAll(section.getSubCategories());
            }
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category_app, parent, false);
        return new AppViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        // A final copy, so the listener opens the link of the item bound now; a recycled holder
        // gets a new listener on its next bind.
        final AppItem item = items.get(position);
        holder.appName.setText(item.getName());
        Glide.with(context).load(item.getIcon()).into(holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context is the application's, so the link opens in a new task.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAppLink()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the icon and name views of one row, so each bind skips findViewById.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView appName;

        public AppViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_app_icon);
            appName = (TextView) itemView.findViewById(R.id.tv_app_name);
        }
    }
}
