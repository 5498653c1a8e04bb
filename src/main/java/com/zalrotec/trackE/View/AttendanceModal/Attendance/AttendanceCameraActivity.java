package com.zalrotec.trackE.View.AttendanceModal.Attendance;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.zalrotec.trackE.Utils.UtilFunction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Takes the attendance selfie. It asks the device camera for a picture, front camera first, saves
 * the picture it returns into a file of its own and finishes with RESULT_OK and "SelfieFile" = that
 * file's path, or with RESULT_CANCELED when no picture was taken.
 */
public class AttendanceCameraActivity extends AppCompatActivity {
    static final int REQUEST_SELFIE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the camera is already open and its result is still to come.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Camera apps differ in which extra selects the front camera, so all three are sent.
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        try {
            startActivityForResult(intent, REQUEST_SELFIE);
        } catch (ActivityNotFoundException e) {
            UtilFunction.LogException(e);
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Without EXTRA_OUTPUT the camera returns the picture as a Bitmap under "data".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SELFIE) {
            return;
        }
        String path = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            Object picture = data.getExtras().get("data");
            if (picture instanceof Bitmap) {
                path = SaveSelfie((Bitmap) picture);
            }
        }
        if (path == null) {
            setResult(Activity.RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra("SelfieFile", path);
            setResult(Activity.RESULT_OK, result);
        }
        finish();
    }

    /**
     * Writes the picture as a JPEG into the app's own pictures folder and returns its path, or null
     * if it cannot be written.
     */
    private String SaveSelfie(Bitmap bitmap) {
        File folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) {
            folder = getFilesDir();
        }
        folder.mkdirs();
        File file = new File(folder, "Selfie_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            Log.e("SelfieFile", "::" + file.getPath());
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
