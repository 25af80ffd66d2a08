/*
 * Reacts to an auth-invalid report by showing a message dialog on the current activity. The static
 * LoginEventHandler.loggedIn flag keeps repeated reports from stacking more dialogs.
 */
package app.periodic;

import android.app.Activity;

import app.action.SwitchAction;
import app.log.LogUtil;
import app.ui2.DialogClickOption;
import app.ui2.DialogHelper;
import app.util2.AppUtils;

import com.telvilia.appbase.module.base.AuthInvalidListener;

import java.lang.ref.Reference;

public final class AuthInvalidHandler implements AuthInvalidListener {
    @Override
    public final void onAuthInvalid(int i, int i2) {
        // The flag is set further down, so any report after the first shown dialog returns here.
        if (LoginEventHandler.loggedIn) {
            return;
        }
        Reference activityRef = AppUtils.instanceRef;
        Activity activity = activityRef != null ? (Activity) activityRef.get() : null;
        LogUtil.info("AccountManager", "handleAuthInvalid, code:" + i + ", cur activity is null:" + (activity == null));
        // The flag stays unset here, so a later report can still show the dialog once an activity
        // is live.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            LogUtil.warn("NetworkInterceptor", "handleAuthInvalid no active activity");
        } else {
            LoginEventHandler.loggedIn = true;
            // The second code is the message resource; the first is only logged.
            DialogHelper.showMessageDialogFromRes(activity, i2, new DialogClickOption(1), true, new SwitchAction(25, activity));
        }
    }

    public AuthInvalidHandler() {
    }
}
