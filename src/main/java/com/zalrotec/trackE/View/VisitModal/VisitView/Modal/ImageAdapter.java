/*
 * Binds a list of image URLs to rows, each showing one picture and a progress spinner, and loads
 * each picture through Universal Image Loader. The spinner is shown when a load starts and hidden
 * when the load completes, fails or is cancelled. A tap on a row passes its position and URL to
 * the listener set with SetOnItemClickListener.
 */
package com.zalrotec.trackE.View.VisitModal.VisitView.Modal;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zalrotec.trackE.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {

    ArrayList<String> albumList;
    Context mContext;
    DisplayImageOptions options;

    public ImageAdapter(Context mContext, ArrayList<String> albumList) {

        this.mContext = mContext;
        this.albumList = albumList;
        // Pictures are cached neither in memory nor on disk, and each load waits 1000 ms before it
        // starts. A failed load shows the not-found icon, and the view is not cleared before
        // loading.
        options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.icon_imagenotfound)
                .resetViewBeforeLoading(false).delayBeforeLoading(1000)
                .cacheInMemory(false).cacheOnDisk(false).build();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Each entry of albumList is used directly as the image URI.
        final String CategoryModel = albumList.get(position);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The loader singleton is set up with the default configuration here, on every bind,
        // before displayImage is called.
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        // The listener only switches this row's spinner: it is visible while a load is running and
        // gone in all three end states.
        imageLoader.displayImage(CategoryModel, holder.ImageShow, options,new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                holder.progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                holder.progress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                holder.progress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                holder.progress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ImageShow;
        ProgressBar progress;
        public MyViewHolder(View view) {
            super(view);
            ImageShow = (ImageView) view.findViewById(R.id.ImageShow);
            progress = (ProgressBar) view.findViewById(R.id.progress);
            // One click listener per holder reads the current adapter position at click time
            // instead of capturing the bound position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION means the row is no longer tied to the data, for example just
                    // after a removal. The click is dropped rather than calling albumList.get(-1).
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // mItemClickListener must be set before rows are tapped. The URL passed is the
                    // entry at the current position.
                    mItemClickListener.onItemClick(v, position, albumList.get(position));
                }
            });
        }
    }
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position, String Modal);
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
