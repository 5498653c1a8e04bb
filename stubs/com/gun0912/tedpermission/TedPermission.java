// Stand-in for TedPermission (its Context-constructor API is not served). check() reads the state
// with ContextCompat.checkSelfPermission: when all are granted it calls onPermissionGranted() at
// once. Otherwise, when the Context is (or wraps) a FragmentActivity, a headless Fragment added to
// it asks the system for the missing ones and, once the user has answered, reports either
// onPermissionGranted() or those still denied through onPermissionDenied. Without such an
// Activity nothing can be asked, and the missing ones are reported denied at once.
// The rationale, denied message and settings-button text are accepted but shown nowhere.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class TedPermission {
    private static final int REQUEST_CODE = 0x7ED;

    private final Context context;
    private PermissionListener listener;
    private String[] permissions = new String[0];

    public TedPermission(Context context) {
        this.context = context;
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public TedPermission setRationaleMessage(int stringRes) {
        return this;
    }

    public TedPermission setDeniedMessage(String message) {
        return this;
    }

    public TedPermission setGotoSettingButtonText(String text) {
        return this;
    }

    public void check() {
        if (listener == null) {
            throw new IllegalArgumentException("You must setPermissionListener() on TedPermission");
        }
        ArrayList<String> missing = denied(context, permissions);
        FragmentActivity activity = activityOf(context);
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
        } else if (activity == null) {
            listener.onPermissionDenied(missing);
        } else {
            AskFragment ask = new AskFragment();
            ask.listener = listener;
            ask.permissions = permissions;
            activity.getSupportFragmentManager().beginTransaction().add(ask, AskFragment.TAG).commitNowAllowingStateLoss();
            ask.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    private static ArrayList<String> denied(Context context, String[] permissions) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private static FragmentActivity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Holds one request while the system asks the user, then reports the answer and removes itself.
     */
    public static class AskFragment extends Fragment {
        static final String TAG = "TedPermission";

        PermissionListener listener;
        String[] permissions;

        public AskFragment() {
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || listener == null) {
                return;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            ArrayList<String> missing = denied(getActivity(), permissions);
            if (missing.isEmpty()) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied(missing);
            }
        }
    }
}
