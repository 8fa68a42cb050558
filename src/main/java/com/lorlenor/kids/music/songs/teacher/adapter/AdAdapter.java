/*
 * Shows a list of AdModel entries as rows, each with an app name and a thumbnail, and tapping the
 * thumbnail opens the entry's app link. Every row uses one layout and one holder type, so
 * onCreateViewHolder and onBindViewHolder only delegate to the typed helpers. Glide fetches each
 * thumbnail as a bitmap and rescales it to a fixed width, and only then does the row hide its
 * progress bar and show the name. The list given to the constructor is kept by reference, so later
 * changes by the caller appear only after the adapter is notified.
 */
package com.lorlenor.kids.music.songs.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorlenor.kids.music.songs.teacher.R;
import com.lorlenor.kids.music.songs.teacher.model.AdModel;

import java.util.ArrayList;
import java.util.List;

public class AdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * The empty list is always replaced by the one passed to the constructor.
     */
    List<AdModel> items = new ArrayList<>();

    public AdAdapter(Context context, List<AdModel> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return createAdViewHolder(parent, viewType);
    }

    public AdViewHolder createAdViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.splash_row_ad_data, parent, false);
        AdViewHolder vh = new AdViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createAdViewHolder is the only place this adapter makes holders.
        AdViewHolder itemHolder = (AdViewHolder) holder;
        bindViewHolder(itemHolder, position);
    }


    public void bindViewHolder(final AdViewHolder holder, final int pos) {


        // A non-recyclable holder never returns to the pool, so a late Glide callback for this
        // position cannot write into a holder that was rebound to another row. The cost is a fresh
        // inflation for each row.
        holder.setIsRecyclable(false);
        holder.appName.setText(items.get(pos).getName());

        Glide.with(context).load(
                items.get(pos).getThumbImage())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Width is fixed and height keeps the aspect ratio. For example, 1024x768
                        // gives scale 0.5 and height 384, while 256x100 gives scale 2.0 and height
                        // 200, so small images are scaled up.
                        int targetWidth = 512;
                        double scale = (double) targetWidth
                                / (double) resource.getWidth();
                        int targetHeight = (int) (resource.getHeight() * scale);
                        Bitmap bitmapImage = Bitmap.createScaledBitmap(resource,
                                targetWidth, targetHeight, true);
                        holder.image.setImageBitmap(bitmapImage);
                        System.gc();
                        holder.progressBar.setVisibility(View.INVISIBLE);
                        holder.appName.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                    }
                });

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link comes from the position captured at bind time and is started with the
                // adapter's context as a view intent.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(pos).getAppLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    //        for binded data
    public class AdViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ProgressBar progressBar;
        TextView appName;
        LinearLayout container;

        /**
         * Each view is looked up once here, so binding does no findViewById calls.
         */
        public AdViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_ad_image);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            appName = (TextView) itemView.findViewById(R.id.tv_app_name);
            container = (LinearLayout) itemView.findViewById(R.id.sfl_main);
        }
    }
}
