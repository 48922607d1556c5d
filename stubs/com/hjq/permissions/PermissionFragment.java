// Stand-in for XXPermissions (com.hjq.permissions) written for this JVM build; it is not the real library.
package com.hjq.permissions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Headless fragment that asks for the missing permissions once it is resumed: first each missing
 * special permission through its settings page, then all runtime permissions in one system
 * dialog. The outcome goes to the interceptor, then the fragment removes itself.
 */
public final class PermissionFragment extends Fragment {
    private static final String TAG = "com.hjq.permissions.PermissionFragment";
    private static final int REQUEST_CODE_RUNTIME = 1025;
    private static final int REQUEST_CODE_SPECIAL = 1026;

    private ArrayList<String> mPermissions;
    private OnPermissionInterceptor mInterceptor;
    private OnPermissionCallback mCallback;
    private final ArrayList<String> mPendingSpecial = new ArrayList<>();
    private boolean mStarted;
    private boolean mDispatched;

    static void launch(Activity activity, ArrayList<String> permissions, OnPermissionInterceptor interceptor,
                       OnPermissionCallback callback) {
        // A plain Activity that is not a FragmentActivity is never asked here, unlike
        // XXPermissions, which also shows the system dialog from such an Activity.
        if (!(activity instanceof FragmentActivity)) {
            // No fragment host to receive the result: report the current state without asking.
            dispatch(activity, permissions, null, interceptor, callback);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions;
        fragment.mInterceptor = interceptor;
        fragment.mCallback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager()
                .beginTransaction()
                .add(fragment, TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPermissions == null) {
            // Re-created by the system after the request object was lost: nothing to report to.
            removeSelf();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mStarted || mPermissions == null) {
            return;
        }
        mStarted = true;
        Activity activity = requireActivity();
        for (String permission : mPermissions) {
            if (XXPermissions.isSpecial(permission) && !XXPermissions.checkGranted(activity, permission)) {
                mPendingSpecial.add(permission);
            }
        }
        requestNext();
    }

    @SuppressWarnings("deprecation")
    private void requestNext() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!mPendingSpecial.isEmpty()) {
            String special = mPendingSpecial.remove(0);
            try {
                startActivityForResult(XXPermissions.settingsIntent(activity, special), REQUEST_CODE_SPECIAL);
            } catch (ActivityNotFoundException e) {
                startActivityForResult(XXPermissions.appDetailsIntent(activity), REQUEST_CODE_SPECIAL);
            }
            return;
        }
        ArrayList<String> runtime = new ArrayList<>();
        for (String permission : mPermissions) {
            if (XXPermissions.isSpecial(permission)) {
                continue;
            }
            for (String name : XXPermissions.runtimeNames(permission)) {
                if (!runtime.contains(name) && !XXPermissions.checkGranted(activity, name)) {
                    runtime.add(name);
                }
            }
        }
        if (runtime.isEmpty()) {
            finishRequest(null);
            return;
        }
        requestPermissions(runtime.toArray(new String[0]), REQUEST_CODE_RUNTIME);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SPECIAL && !mDispatched) {
            requestNext();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_RUNTIME) {
            return;
        }
        Map<String, Boolean> results = new HashMap<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            results.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        finishRequest(results);
    }

    private void finishRequest(Map<String, Boolean> runtimeResults) {
        if (mDispatched) {
            return;
        }
        mDispatched = true;
        Activity activity = getActivity();
        if (activity != null) {
            dispatch(activity, mPermissions, runtimeResults, mInterceptor, mCallback);
        }
        removeSelf();
    }

    private void removeSelf() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /**
     * Sorts the permissions into granted and denied and reports them to the interceptor.
     *
     * @param runtimeResults answers from the system dialog; permissions not in it are checked again
     */
    static void dispatch(Activity activity, List<String> allPermissions, Map<String, Boolean> runtimeResults,
                         OnPermissionInterceptor interceptor, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        for (String permission : allPermissions) {
            boolean isGranted = true;
            for (String name : XXPermissions.runtimeNames(permission)) {
                Boolean answer = runtimeResults == null ? null : runtimeResults.get(name);
                boolean nameGranted = answer != null ? answer : XXPermissions.checkGranted(activity, name);
                if (!nameGranted) {
                    isGranted = false;
                    // After the system dialog, a denial without a rationale means "don't ask again".
                    if (answer != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, name)) {
                        doNotAskAgain = true;
                    }
                }
            }
            if (isGranted) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, allPermissions, granted, true, callback);
        } else {
            interceptor.deniedPermissionRequest(activity, allPermissions, denied, doNotAskAgain, callback);
            if (!granted.isEmpty()) {
                interceptor.grantedPermissionRequest(activity, allPermissions, granted, false, callback);
            }
        }
        interceptor.finishPermissionRequest(activity, allPermissions, false, callback);
    }
}
