/*
 * Shows a progress bar while Glide loads an image URL into an ImageView, and hides the bar once
 * the request succeeds or fails. load first makes the bar visible, then starts a request whose
 * listener calls onFinished from both callbacks. Each callback returns false, so Glide still puts
 * the image, or the error drawable, on the view itself. The view and the bar are fixed at
 * construction, so one instance serves one pair.
 */
package com.zalrotec.trackE.Utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Loads an image URL into an ImageView with Glide and shows the ProgressBar until the load
 * succeeds or fails.
 */
public class GlideImageLoaderR {

    private final ImageView mImageView;
    private final ProgressBar mProgressBar;

    public GlideImageLoaderR(ImageView imageView, ProgressBar progressBar) {
        mImageView = imageView;
        mProgressBar = progressBar;
    }

    public void load(final String url, RequestOptions options) {
        // The bar is shown before the request starts, so a result that Glide delivers at once from
        // its memory cache still ends with the bar hidden.
        onConnecting();
        Glide.with(mImageView.getContext())
                .load(url)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        onFinished();
                        // false lets Glide show the error drawable of options.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        onFinished();
                        // Returning false leaves it to Glide's target to set the drawable.
                        // Returning true would mark the result as handled, and the ImageView would
                        // not update.
                        return false;
                    }
                })
                .into(mImageView);
    }

    private void onConnecting() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void onFinished() {
        mProgressBar.setVisibility(View.GONE);
    }
}
