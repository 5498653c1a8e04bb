/*
 * Offers Camera and Gallery in a bottom sheet, starts the chosen activity for a result, and hands
 * the picked image's Uri to the builder's listener before dismissing itself. Builder holds the
 * listener, an earlier image and a peek height; create() links the new fragment to that builder,
 * which onCreateView and onStart read when present. For the camera, startCamera creates the
 * MediaStore row first and keeps its Uri in cameraUri, which survives recreation through the saved
 * state. onActivityResult then either delivers that Uri or deletes the row when no photo was
 * taken. The earlier image appears as a thumbnail from decodeSmall.
 */
package com.zalrotec.trackE.tedbottompicker;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrotec.trackE.Utils.UtilFunction;

import java.io.IOException;
import java.io.InputStream;

/**
 * A bottom sheet that picks one image from the camera or the gallery. The chosen image's
 * content Uri goes to the OnImageSelectedListener and the sheet closes. Camera photos are
 * saved as new images in the device's MediaStore. Built with Builder.
 */
public class TedBottomPicker extends BottomSheetDialogFragment {

    /**
     * These request codes tell the two results apart in onActivityResult, so they must differ.
     */
    private static final int REQUEST_GALLERY = 2101;
    private static final int REQUEST_CAMERA = 2102;
    /**
     * Target for the thumbnail's longest side; the sample size doubles until the size divided by
     * it is at or under this.
     */
    private static final int SELECTED_PREVIEW_SIZE = 256;
    /**
     * Key under which cameraUri is saved and restored.
     */
    private static final String STATE_CAMERA_URI = "cameraUri";

    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri);
    }

    /**
     * Set only by Builder.create; a picker the framework recreates through the no-argument
     * constructor has none, so every read checks for null.
     */
    private Builder builder;
    /**
     * Where the camera writes the photo being taken.
     */
    private Uri cameraUri;

    public void show(FragmentManager fragmentManager) {
        // The tag is the simple class name, so each picker shown this way uses the same tag.
        show(fragmentManager, getClass().getSimpleName());
    }

    /**
     * A picker restored with its host gets back the Uri of a photo being taken, so the camera's
     * answer still finds it. The listener is not restored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // May be null when no photo was pending at save time.
            cameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending camera Uri, or null when none is pending.
        outState.putParcelable(STATE_CAMERA_URI, cameraUri);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(0, dp(8), 0, dp(8));

        // The image chosen last time, when the caller passed it back in.
        if (builder != null && builder.selectedUri != null) {
            // A null bitmap means the image could not be read, and no preview is added.
            Bitmap selected = decodeSmall(context, builder.selectedUri);
            if (selected != null) {
                ImageView preview = new ImageView(context);
                preview.setImageBitmap(selected);
                preview.setAdjustViewBounds(true);
                preview.setMaxHeight(dp(96));
                // The preview takes a fixed 96dp row across the full width.
                root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(96)));
            }
        }

        // Camera sits first, then Gallery, below any preview.
        root.addView(option(context, "Camera", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCamera();
            }
        }));
        root.addView(option(context, "Gallery", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGallery();
            }
        }));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A peekHeight of 0, the builder default, leaves the sheet's own peek height unchanged.
        if (builder != null && builder.peekHeight > 0 && getDialog() != null) {
            // design_bottom_sheet is the support library's container for the sheet's content, and
            // BottomSheetBehavior is attached to it.
            View sheet = getDialog().findViewById(android.support.design.R.id.design_bottom_sheet);
            if (sheet != null) {
                BottomSheetBehavior.from(sheet).setPeekHeight(builder.peekHeight);
            }
        }
    }

    /**
     * Each option is a plain text row at least 56dp high that runs the given click handler.
     */
    private TextView option(Context context, String label, View.OnClickListener onClick) {
        TextView textView = new TextView(context);
        textView.setText(label);
        textView.setTextColor(Color.parseColor("#212121"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(dp(24), 0, dp(24), 0);
        textView.setMinHeight(dp(56));
        textView.setOnClickListener(onClick);
        return textView;
    }

    private void startGallery() {
        // GET_CONTENT with CATEGORY_OPENABLE asks for an image that openInputStream can read,
        // rather than a raw file path.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * The photo goes into a new MediaStore image, so the camera app can write it without a file
     * Uri.
     */
    private void startCamera() {
        ContentValues values = new ContentValues();
        // The current time in the title keeps each new row's title distinct.
        values.put(MediaStore.Images.Media.TITLE, "IMG_" + System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // A null from insert means no row was made; the camera is then not started and a toast
        // tells the user.
        cameraUri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (cameraUri == null) {
            Toast.makeText(getContext(), "Camera is not available", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // Lets the camera app write into the content Uri it is handed.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a cancelled gallery pick, or one with no data, nothing happens and the sheet stays
        // open.
        if (requestCode == REQUEST_GALLERY) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                onSelected(data.getData());
            }
        } else if (requestCode == REQUEST_CAMERA && cameraUri != null) {
            if (resultCode == Activity.RESULT_OK) {
                onSelected(cameraUri);
            } else {
                // No photo was taken: drop the empty image.
                getContext().getContentResolver().delete(cameraUri, null, null);
            }
            // Cleared in both branches so a later result cannot deliver or delete the same row
            // again.
            cameraUri = null;
        }
    }

    private void onSelected(Uri uri) {
        // Without a listener, the pick is dropped but the sheet still closes.
        if (builder != null && builder.onImageSelectedListener != null) {
            builder.onImageSelectedListener.onImageSelected(uri);
        }
        // A result can arrive after the host saved its state, when dismiss() would throw; this
        // variant does not.
        dismissAllowingStateLoss();
    }

    /**
     * A thumbnail of at most about SELECTED_PREVIEW_SIZE pixels, or null when it cannot be read.
     */
    private static Bitmap decodeSmall(Context context, Uri uri) {
        // The image is decoded twice: first for its size only, then at a reduced sample size.
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are kept; the stream is used up, so it is opened again below.
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // For 1000x600 the longest side is 1000: 1000/1 and 1000/2=500 exceed 256, 1000/4=250
            // does not, so inSampleSize is 4 and the bitmap is about 250x150.
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > SELECTED_PREVIEW_SIZE) {
                options.inSampleSize *= 2;
            }
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException | SecurityException e) {
            // Read and permission failures are logged and give no preview instead of crashing the
            // sheet.
            UtilFunction.LogException(e);
            return null;
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 8dp at density 2.0 gives 16.5, cast to 16.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Collects the picker's settings; create() makes the picker, which is then shown with
     * show(FragmentManager).
     */
    public static class Builder {
        private final Context context;
        /**
         * Called once with the chosen Uri; may stay unset.
         */
        private OnImageSelectedListener onImageSelectedListener;
        private Uri selectedUri;
        /**
         * In pixels, not dp; 0 means unchanged.
         */
        private int peekHeight;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnImageSelectedListener(OnImageSelectedListener onImageSelectedListener) {
            this.onImageSelectedListener = onImageSelectedListener;
            return this;
        }

        /**
         * The image chosen before, shown above the choices.
         */
        public Builder setSelectedUri(Uri selectedUri) {
            this.selectedUri = selectedUri;
            return this;
        }

        /**
         * Height in pixels of the collapsed sheet.
         */
        public Builder setPeekHeight(int peekHeight) {
            this.peekHeight = peekHeight;
            return this;
        }

        public TedBottomPicker create() {
            TedBottomPicker picker = new TedBottomPicker();
            // The picker keeps a reference to this builder, so setter calls made on it before the
            // picker shows still take effect.
            picker.builder = this;
            return picker;
        }
    }
}
