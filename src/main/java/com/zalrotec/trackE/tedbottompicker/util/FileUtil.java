package com.zalrotec.trackE.tedbottompicker.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for picked images and documents.
 */
public class FileUtil {

    /**
     * Longest side, in pixels, of a bitmap from getPreview.
     */
    private static final int PREVIEW_SIZE = 1024;

    /**
     * Copies what uri points at (a content:// or file:// Uri) into a new folder of the cache,
     * under the name the provider gives it, so the copy keeps its file name and extension.
     */
    public static File from(Context context, Uri uri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        File folder = new File(context.getCacheDir(), "picked/" + System.currentTimeMillis());
        if (!folder.isDirectory() && !folder.mkdirs()) {
            in.close();
            throw new IOException("Cannot create " + folder);
        }
        File file;
        OutputStream out;
        try {
            file = new File(folder, getFileName(context, uri));
            out = new FileOutputStream(file);
        } catch (IOException | RuntimeException e) {
            in.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    /**
     * The display name of a content Uri or the last segment of another Uri. When the name has
     * no extension, the one of the Uri's MIME type is added.
     */
    private static String getFileName(Context context, Uri uri) {
        String name = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
                cursor.close();
            }
        }
        if (name == null || name.isEmpty()) {
            name = uri.getLastPathSegment();
        }
        if (name == null || name.isEmpty()) {
            name = "file_" + System.currentTimeMillis();
        }
        name = name.replace('/', '_');
        if (name.lastIndexOf('.') < 0) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
            if (ext != null) {
                name = name + "." + ext;
            }
        }
        return name;
    }

    /**
     * Decodes the image file at the path of a file Uri, scaled down by a power of two so that
     * its longest side is at most 1024 pixels. Null when the file is not a readable image.
     */
    public static Bitmap getPreview(Uri uri) {
        String path = uri.getPath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > PREVIEW_SIZE) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
