/*
 * Shows one image full screen, either from a local file path or from a web URL, as chosen by the
 * "Action" extra. onCreate binds the views, reads "Action" and "File_URL" from the launching
 * intent, then picks a branch. The "File" branch decodes a preview bitmap at once and hides the
 * spinner. The "URL" branch hands loading to Universal Image Loader, whose callbacks show the
 * spinner and hide it again. The close icon leads to the same path as the back key.
 */
package com.zalrotec.trackE.View.ZoomImage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.photoview.PhotoView;
import com.zalrotec.trackE.tedbottompicker.util.FileUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

public class ZoomImageActivity extends AppCompatActivity implements View.OnClickListener{
    @Bind(R.id.photo_view)
    PhotoView photo_view;
    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.ImageClose)
    ImageView ImageClose;

    /**
     * Starts empty, so if no extras are read, neither the "File" nor the "URL" branch below runs
     * and the screen stays blank.
     */
    String Action="";
    String FileUrl="";

    Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);
        mContext =ZoomImageActivity.this;
        // Must run after setContentView, because binding looks the ids up in the layout that was
        // just inflated.
        ButterKnife.bind(this);
        Intent data = getIntent();

        if (data != null) {
            Action = data.getExtras().getString("Action");
            // Both accepted actions read the same "File_URL" extra; any other action leaves
            // FileUrl empty.
            if (Action.equals("File")) {
                FileUrl = data.getExtras().getString("File_URL");
            }else if (Action.equals("URL")) {
                FileUrl= data.getExtras().getString("File_URL");
            }
        }

        if (Action.equals("File")) {

            // The local branch runs synchronously on the main thread, so the spinner can be hidden
            // right away rather than from a callback.
            Uri uri = Uri.fromFile(new File(FileUrl));
            Bitmap bitmap = FileUtil.getPreview(uri);
            progress.setVisibility(View.GONE);

            photo_view.setImageBitmap(bitmap);
        }else if (Action.equals("URL")) {

            // On failure the loader shows the not-found icon. It keeps whatever the view already
            // shows, waits 1000 ms before it starts, and caches nothing in memory or on disk, so
            // every open fetches the URL again.
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .showImageOnFail(R.drawable.icon_imagenotfound)
                    .resetViewBeforeLoading(false)
                    .delayBeforeLoading(1000)
                    .cacheInMemory(false)
                    .cacheOnDisk(false)
                    .build();

            ImageLoader imagetest = ImageLoader.getInstance();
            // Sets up the shared loader with a default configuration from this context before
            // displayImage, which needs an initialized loader.
            imagetest.init(ImageLoaderConfiguration.createDefault(mContext));
            // The spinner is shown when loading starts. It is hidden on each of the three ways
            // loading can end: failure, completion or cancellation.
            imagetest.displayImage(FileUrl, photo_view,defaultOptions,new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                    progress.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    progress.setVisibility(View.GONE);
                }
            });

        }

        // Registered last, so clicks only arrive once an image branch has been set up.
        ImageClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the close icon is handled; any other view id is ignored.
        switch (view.getId()) {
            case R.id.ImageClose:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
