package com.zalrotec.trackE.Utils;

import android.os.Environment;

/**
 * Tells whether shared external storage is mounted and writable.
 */
public class CheckForSDCard {

    public boolean isSDCardPresent() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
