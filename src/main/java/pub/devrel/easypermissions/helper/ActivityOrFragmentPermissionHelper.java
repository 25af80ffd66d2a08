/*
 * Runs permission requests and rationale dialogs for a host that is either an Activity or a
 * Fragment, chosen by kind. Kind 0 casts the host to Activity, or to AppCompatActivity when
 * showing the rationale. Any other kind casts it to Fragment and works through its activity or its
 * child fragment manager. A wrong kind for the host object fails with a ClassCastException on the
 * first call.
 */
package pub.devrel.easypermissions.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import pub.devrel.easypermissions.RationaleDialogFragmentCompat;

public final class ActivityOrFragmentPermissionHelper extends PermissionHelper<Object> {
    /**
     * 0 marks an Activity host; every other value marks a Fragment host.
     */
    public final int kind;

    public ActivityOrFragmentPermissionHelper(int kind, Object host) {
        super(host);
        this.kind = kind;
    }

    @Override
    public final Context getContext() {
        switch (this.kind) {
            case 0:
                return (Context) getHost();
            default:
                Fragment fragment = (Fragment) getHost();
                // Returns null while the fragment is not attached to an activity.
                return fragment.getActivity();
        }
    }

    @Override
    public final boolean shouldShowRequestPermissionRationale(String perm) {
        switch (this.kind) {
            case 0:
                Activity activity = (Activity) getHost();
                return ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
            default:
                Fragment fragment = (Fragment) getHost();
                FragmentActivity fragmentHost = fragment.getActivity();
                if (fragmentHost != null) {
                    return ActivityCompat.shouldShowRequestPermissionRationale(fragmentHost, perm);
                } else {
                    // A detached fragment has no activity to ask, so it reports that no rationale
                    // is needed.
                    return false;
                }
        }

    }

    @Override
    public final void directRequestPermissions(int requestCode, String... permissions) {
        switch (this.kind) {
            case 0:
                Activity activity = (Activity) getHost();
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
        }

        Fragment fragment = (Fragment) getHost();
        fragment.requestPermissions(permissions, requestCode);
    }

    @Override
    public final void showRequestPermissionRationale(String rationaleMsg, String positiveButton, String negativeButton, int theme, int requestCode, String... perms) {
        FragmentManager fragmentManager;
        switch (this.kind) {
            case 0:
                fragmentManager = ((AppCompatActivity) getHost()).getSupportFragmentManager();
                break;
            default:
                Fragment fragment = (Fragment) getHost();
                // The child fragment manager ties the dialog to the fragment's own lifecycle.
                fragmentManager = fragment.getChildFragmentManager();
                break;
        }

        // At most one rationale dialog is shown per fragment manager: an existing fragment with
        // this tag suppresses a new one.
        if (!(fragmentManager.findFragmentByTag("RationaleDialogFragmentCompat") instanceof RationaleDialogFragmentCompat)) {
            RationaleDialogFragmentCompat dialogFragment = new RationaleDialogFragmentCompat();
            Bundle args = new Bundle();
            args.putString("positiveButton", positiveButton);
            args.putString("negativeButton", negativeButton);
            args.putString("rationaleMsg", rationaleMsg);
            args.putInt("theme", theme);
            args.putInt("requestCode", requestCode);
            args.putStringArray("permissions", perms);
            dialogFragment.setArguments(args);
            // Showing after state has been saved would throw, so in that case the dialog is built
            // but silently not shown.
            if (!fragmentManager.isStateSaved()) {
                dialogFragment.show(fragmentManager, "RationaleDialogFragmentCompat");
            }
        } else {
            Log.d("BSPermissionsHelper", "Found existing fragment, not showing rationale.");
        }

    }
}
