// Stand-in for the elitetechno image picker (not served): an Activity without a layout that lets the
// user pick images through the system picker (ACTION_GET_CONTENT for image/*, several at once when
// "SelectionLimit" > 1), copies each picked image into a file of the app's external pictures dir
// (or its cache dir), and returns RESULT_OK with "image_uris", an ArrayList<Uri> of Uri.fromFile of
// those files (at most "SelectionLimit"), or RESULT_CANCELED when fewer than "SelectionMin" came
// back. Extras read: "SelectionMin" (int), "SelectionLimit" (int), "FileName" (the files' name
// prefix). "Gallery" is always true at the callers (no camera is offered) and "image_uris" (the
// earlier picks) cannot be preselected in the system picker, so both are not used.
package com.elitetechno.imageSelection;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerActivity extends Activity {
    public static final String EXTRA_IMAGE_URIS = "image_uris";
    private static final int REQUEST_PICK = 1;
    private static final String TAG = "ImagePicker";

    private int selectionMin;
    private int selectionLimit;
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectionMin = getIntent().getIntExtra("SelectionMin", 1);
        selectionLimit = getIntent().getIntExtra("SelectionLimit", 1);
        String prefix = getIntent().getStringExtra("FileName");
        fileName = (prefix == null || prefix.isEmpty() ? "image" : prefix).replaceAll("[^A-Za-z0-9_-]", "_");
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionLimit > 1);
            try {
                startActivityForResult(pick, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "No app can pick images", e);
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<Uri> files = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            List<Uri> picked = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    picked.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                picked.add(data.getData());
            }
            for (Uri uri : picked) {
                if (files.size() >= selectionLimit) {
                    break;
                }
                File copy = copyToFile(uri, files.size());
                if (copy != null) {
                    files.add(Uri.fromFile(copy));
                }
            }
        }
        if (files.isEmpty() || files.size() < selectionMin) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putParcelableArrayListExtra(EXTRA_IMAGE_URIS, files);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private File copyToFile(Uri uri, int index) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            dir = getCacheDir();
        }
        String type = getContentResolver().getType(uri);
        String extension = "image/png".equals(type) ? ".png" : ".jpg";
        File file = new File(dir, fileName + "_" + System.currentTimeMillis() + "_" + index + extension);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "Cannot copy " + uri, e);
            file.delete();
            return null;
        } finally {
            close(in);
            close(out);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // nothing left to do
            }
        }
    }
}
