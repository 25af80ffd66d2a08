/*
 * Hosts a dialog fragment that, on first creation, opens the media picker at once when
 * isAndroidQOrLater holds, and otherwise first asks for the storage write permission and opens the
 * picker from onPermissionsResult. A picked item goes through selectMedia. A return of 0 leads to
 * dispatchResult, and any other value finishes the fragment. A cancelled activity result or a
 * missing permission also finishes it.
 */
package app.picker;

import app.ui.binding.FollowCallbackWrapper;

import base.DialogFragmentHost;

import app.media3.RedirectResolver;

import model.ChatSeatItem;

import permission.PermissionChecker;
import permission.PermissionState;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MediaPermissionFragment extends DialogFragmentHost {

    @Override
    public final int getLayoutResId() {
        return 2131559188;
    }

    @Override
    public final void onMediaResult(ChatSeatItem localMedia) {
        // selectMedia is called with false. Only a return of 0 dispatches the result; any other
        // value closes the fragment without dispatching.
        if (selectMedia(localMedia, false) == 0) {
            dispatchResult();
            return;
        }
        finishFragment();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // A result code of 0 is Activity.RESULT_CANCELED, so backing out of the launched screen
        // closes this fragment; other codes leave it open.
        if (i2 == 0) {
            finishFragment();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A non-null bundle means the fragment is being restored, so neither the picker nor the
        // permission request is started a second time.
        if (bundle != null) {
            return;
        }
        if (RedirectResolver.isAndroidQOrLater()) {
            launchPicker();
            return;
        }
        String[] strArr = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        PermissionChecker.getInstance();
        FollowCallbackWrapper fVar = new FollowCallbackWrapper(this, strArr, 1, false);
        PermissionChecker.requestPermissions(this, strArr, fVar);
    }

    @Override
    public final void onPermissionsResult(String[] strArr) {
        onPermissionsChecked();
        boolean cameraGranted = PermissionChecker.hasPermissions(getContext(), new String[]{"android.permission.CAMERA"});
        // With scoped storage only the camera permission is needed, otherwise the storage permission decides
        if (!RedirectResolver.isAndroidQOrLater()
                ? PermissionChecker.hasPermissions(getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                : cameraGranted) {
            launchPicker();
        } else {
            // Camera is checked before storage, so when both are missing only the camera message
            // is shown; the fragment is finished in every denied case.
            if (!PermissionChecker.hasPermissions(getContext(), new String[]{"android.permission.CAMERA"})) {
                com.facebook.imagepipeline.nativecode.b_2.s(getContext(), getString(2131887609));
            } else if (!PermissionChecker.hasPermissions(getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                com.facebook.imagepipeline.nativecode.b_2.s(getContext(), getString(2131887632));
            }
            finishFragment();
        }
        // Cleared on both branches, so the next permission request starts from an empty list.
        PermissionState.requestedPermissions = new String[0];
    }
}
