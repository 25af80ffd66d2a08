/*
 * Handles the custom share button by building a NorreLorToFriendsDialog. It sets an
 * AnalyticsBridge over the web view as the dialog's result callback. It passes the region event
 * code, region activity type and in-room flag as bundle arguments, then hands the dialog and host
 * fragment to dismissSafely.
 */
package app.web.share;

import androidx.fragment.app.Fragment;

import com.telvilia.appbaseui.share.ShareDialogFragment;
import com.telvilia.selmeria.module.room.component.share.NorreLorToFriendsDialog;
import com.telvilia.widget.widget.web.BaseWebView;

import kotlin.Pair;

import app.security.AnalyticsBridge;


/**
 * Custom button click for the “share room” action inside web views.
 */
public final class ShareRoomButtonListener implements ShareDialogFragment.OnCustomButtonClickListener {

    public final String regionEventCode;

    public final String regionActivityType;

    public final boolean inRoom;

    public final Fragment host;

    public final BaseWebView webView;

    /**
     * The parameters are positional: the first string becomes regionEventCode and the second
     * becomes regionActivityType.
     */
    public ShareRoomButtonListener(String string, String string2, boolean flag, Fragment host, BaseWebView baseWebView) {
        this.webView = baseWebView;
        this.regionEventCode = string;
        this.inRoom = flag;
        this.regionActivityType = string2;
        this.host = host;
    }

    @Override
    public final void onCustomButtonClick() {
        AnalyticsBridge actionListener = new AnalyticsBridge(1, this.webView);
        NorreLorToFriendsDialog dialog = new NorreLorToFriendsDialog();
        // The callback and arguments are both set before dismissSafely is called, so they are in
        // place by then.
        dialog.resultCallback = actionListener;
        Pair pair = new Pair<>("regionEventCode", this.regionEventCode);
        Pair pair1 = new Pair<>("regionActivityType", this.regionActivityType);
        Boolean inRoomFlag = this.inRoom;
        dialog.setArguments(androidx.core.os.BundleKt.bundleOf(pair, pair1, new Pair<>("inRoom", inRoomFlag)));
        dialog.dismissSafely(this.host);
    }
}
