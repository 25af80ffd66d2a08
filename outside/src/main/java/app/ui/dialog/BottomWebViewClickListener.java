/*
 * Routes clicks from a bottom web-view dialog to one of three actions chosen by an integer variant
 * fixed at construction. Variant 0 closes the dialog, variant 1 dismisses it after reading the
 * settings of its underlying Dialog, and any other value shares the activity described by the
 * dialog's share holder. Sharing goes through the static tracker on WebBrowseLauncher and passes
 * the dialog, plus its web view when one is available.
 */
package app.ui.dialog;

import app.webcache.RegionActivityShareParam;
import app.webcache.WebBrowseLauncher;

import android.app.Dialog;
import android.view.View;

import com.google.firebase.messaging.q_2;
import com.telvilia.widget.widget.dialog.BottomWebViewDialog;
import com.telvilia.widget.widget.web.BaseWebView;

import app.dialog.DialogWithSettings;
import app.web.share.WebViewCallbackImpl;

public final class BottomWebViewClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 and 1 are fixed actions, and every other value falls
     * through to share.
     */
    public final int variant;
    public final BottomWebViewDialog dialog;

    public BottomWebViewClickListener(BottomWebViewDialog bottomWebViewDialog, int variant) {
        this.variant = variant;
        this.dialog = bottomWebViewDialog;
    }

    private final void onCloseClick(View view) {
        this.dialog.dismiss();
    }

    private final void onDismissClick(View view) {
        BottomWebViewDialog bottomWebViewDialog = this.dialog;
        bottomWebViewDialog.config.getClass();
        bottomWebViewDialog.config.getClass();
        Dialog dialog = bottomWebViewDialog.getDialog();
        if (dialog instanceof DialogWithSettings) {
            // The settings flag is read, but dismissal always passes false.
            boolean allowStateLoss = ((DialogWithSettings) dialog).getSettings().allowStateLoss;
        }
        bottomWebViewDialog.dismiss();
    }

    private final void onShareClick(View view) {
        BottomWebViewDialog bottomWebViewDialog = this.dialog;
        RegionActivityShareParam shareParam = bottomWebViewDialog.shareHolder.getShareParam();
        // Sharing needs a share param, so a null or invalid one ends the click with no action.
        if (shareParam != null) {
            if (!shareParam.isValid()) {
                shareParam = null;
            }
            if (shareParam != null) {
                WebViewCallbackImpl webViewCallbackImpl = WebBrowseLauncher.tracker;
                // With no tracker set on WebBrowseLauncher, nothing is shared even when the param
                // is valid.
                if (webViewCallbackImpl != null) {
                    q_2 holder = bottomWebViewDialog.webViewHolder;
                    BaseWebView baseWebView = null;
                    // With no web view holder, the share call still runs but receives a null web
                    // view.
                    if (holder != null) {
                        baseWebView = (BaseWebView) holder.e;
                    }
                    webViewCallbackImpl.shareActivity(shareParam.activityCode, shareParam.activityType, true, bottomWebViewDialog, baseWebView);
                }
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                onCloseClick(view);
                return;
            case 1:
                onDismissClick(view);
                return;
            default:
                onShareClick(view);
                return;
        }
    }

    /**
     * Builds a listener that always takes the variant 1 dismiss branch; the settings dialog
     * argument is not stored.
     */
    public BottomWebViewClickListener(BottomWebViewDialog bottomWebViewDialog, DialogWithSettings settingsDialog) {
        this.variant = 1;
        this.dialog = bottomWebViewDialog;
    }

}
