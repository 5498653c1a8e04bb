package com.zalrotec.trackE.Utils.FileSeletion;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.zalrotec.trackE.Utils.FileSeletion.entity.NormalFile;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.tedbottompicker.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Picks documents through the system document picker. Extras: "MaxNumber" (int, how many
 * files may be returned, default 1), "Suffix" (String[], the allowed extensions; case and a
 * leading dot do not matter) and "isNeedFolderList" (the system picker always lists folders).
 * Each chosen document of an allowed type is copied into the app's cache, and RESULT_OK returns
 * the copies as "ResultPickFILE" (ArrayList of NormalFile); other types are left out, as the
 * picker lists only the allowed ones. Backing out returns RESULT_CANCELED.
 */
public class NormalFilePickActivity extends AppCompatActivity {

    public static final String MAX_NUMBER = "MaxNumber";
    public static final String SUFFIX = "Suffix";
    public static final String RESULT_PICK_FILE = "ResultPickFILE";

    private static final int REQUEST_DOCUMENT = 3101;

    private int maxNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxNumber = getIntent().getIntExtra(MAX_NUMBER, 1);
        if (savedInstanceState == null) {
            startActivityForResult(buildPickIntent(getIntent().getStringArrayExtra(SUFFIX)), REQUEST_DOCUMENT);
        }
    }

    /**
     * Offers only the MIME types of the suffixes that the system knows; any file when none is
     * known.
     */
    private Intent buildPickIntent(String[] suffixes) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxNumber > 1);
        ArrayList<String> mimeTypes = new ArrayList<>();
        if (suffixes != null) {
            for (String suffix : suffixes) {
                String ext = suffix.toLowerCase(Locale.US);
                if (ext.startsWith(".")) {
                    ext = ext.substring(1);
                }
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                if (mimeType != null && !mimeTypes.contains(mimeType)) {
                    mimeTypes.add(mimeType);
                }
            }
        }
        if (!mimeTypes.isEmpty()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
        }
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_DOCUMENT) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }

        ArrayList<NormalFile> files = new ArrayList<>();
        for (Uri uri : uris) {
            if (files.size() >= maxNumber) {
                break;
            }
            try {
                File copy = FileUtil.from(this, uri);
                if (!allowed(copy.getName())) {
                    copy.delete();
                    continue;
                }
                files.add(new NormalFile(copy.getAbsolutePath(), copy.length()));
            } catch (IOException | SecurityException e) {
                UtilFunction.LogException(e);
                Toast.makeText(this, "Cannot read the selected file", Toast.LENGTH_SHORT).show();
            }
        }

        Intent result = new Intent();
        result.putParcelableArrayListExtra(RESULT_PICK_FILE, files);
        setResult(RESULT_OK, result);
        finish();
    }

    /** Whether the file's extension is one of the "Suffix" extras (any file when none is given). */
    private boolean allowed(String name) {
        String[] suffixes = getIntent().getStringArrayExtra(SUFFIX);
        if (suffixes == null) {
            return true;
        }
        String ext = UtilFunction.getFileExt(name);
        for (String suffix : suffixes) {
            String allowed = suffix.toLowerCase(Locale.US);
            if ((allowed.startsWith(".") ? allowed.substring(1) : allowed).equals(ext)) {
                return true;
            }
        }
        return false;
    }
}
