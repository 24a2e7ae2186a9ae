/*
 * Asks for runtime permissions through a FragmentActivity. permission collects names; request
 * answers at once with onGranted when all are held, or else adds a headless RequestFragment that
 * asks the system for the whole list. The fragment sorts the answer into granted and denied lists,
 * removes itself, then reports to the callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.qe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission request: {@code PermissionRequest.with(activity).permission(permission)...request(callback)}. Permissions
 * already held are answered at once; the others are asked for through a headless fragment.
 */
public final class PermissionRequest {

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private PermissionRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionRequest with(Context context) {
        // The context must be a FragmentActivity, or the cast throws ClassCastException.
        return new PermissionRequest((FragmentActivity) context);
    }

    public PermissionRequest permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        // One missing permission is enough to ask again for the whole list, including those
        // already held.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                activity.getSupportFragmentManager().beginTransaction()
                        .add(new RequestFragment(permissions, callback), null).commitAllowingStateLoss();
                return;
            }
        }
        // Also reached with an empty list, which reports onGranted with an empty list and all
        // true.
        callback.onGranted(permissions, true);
    }

    /** Opens the app's page of the system settings, where the permissions are granted by hand. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    /** Asks once, hands the answer to the callback and removes itself. */
    public static final class RequestFragment extends Fragment {

        private List<String> permissions;
        private OnPermissionCallback callback;

        /**
         * The system needs this constructor to recreate the fragment. A recreated fragment has no
         * callback, so it removes itself in onCreate.
         */
        public RequestFragment() {
        }

        RequestFragment(List<String> permissions, OnPermissionCallback callback) {
            this.permissions = permissions;
            this.callback = callback;
        }

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Request code 1 is the only one used, and onRequestPermissionsResult does not check
            // it.
            requestPermissions(permissions.toArray(new String[0]), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (int i = 0; i < names.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else {
                    denied.add(names[i]);
                    // After a denial, a false rationale flag means the system will not ask again.
                    // One such permission is enough to make never true.
                    never |= !shouldShowRequestPermissionRationale(names[i]);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // With both lists non-empty the callback gets onGranted with all false, then onDenied.
            // Example: camera granted and storage denied gives onGranted([camera], false), then
            // onDenied([storage], never).
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, never);
            }
        }
    }
}
