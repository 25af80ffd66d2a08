/*
 * Title-bar listener for two screens, chosen by kind: 0 casts owner to PickerFragment and other
 * values cast it to PreviewFragment. On the picker, back closes an open popup before finishing, a
 * title click shows the popup below the bar, and a bar click can scroll to the top. On the preview
 * only back is handled.
 */
package app.picker;

import android.os.SystemClock;

import base.DialogFragmentHost;

import callback.TitleBarListener;

import com.luck.picture.lib.widget.TitleBar;

public final class PickerTitleBarListener extends TitleBarListener {
    @Override
    public final void onBackClick() {
        switch (kind) {
            case 0:
                PickerFragment fragment = (PickerFragment) owner;
                // Back first dismisses a showing popup; only a later back finishes the fragment.
                if (fragment.popupWindow.isShowing()) {
                    fragment.popupWindow.dismiss();
                } else {
                    fragment.finishFragment();
                }


                break;
            default:
                PreviewFragment fragment2 = (PreviewFragment) owner;
                // For an external preview, useBottomBarOnBack chooses handleBack over exitPreview.
                // Otherwise handleBack is used only when the preview is not previewOnly and the
                // flag is set; in every other case goBack runs.
                if (fragment2.externalPreview) {
                    if (fragment2.config.useBottomBarOnBack) {
                        fragment2.bottomNavBar.handleBack();
                    } else {
                        fragment2.exitPreview();
                    }
                } else if (!fragment2.previewOnly && fragment2.config.useBottomBarOnBack) {
                    fragment2.bottomNavBar.handleBack();
                } else {
                    fragment2.goBack();
                }
        }
    }

    @Override
    public void onTitleClick(TitleBar bar) {
        switch (kind) {
            case 0:
                ((PickerFragment) owner).popupWindow.showAsDropDown(bar);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBarClick() {
        switch (kind) {
            case 0:
                PickerFragment fragment = (PickerFragment) owner;
                // A second click within 500 ms scrolls the list back to the top
                if (fragment.config.doubleTapToTop) {
                    // For example, clicks at 1000 and 1300 ms scroll to 0, while a click at 1600
                    // ms only records a new time. The time is not updated after a scroll, so
                    // another click within 500 ms of 1000 scrolls again. k() must also be above 0.
                    if (SystemClock.uptimeMillis() - fragment.lastTitleClickTime < 500 && fragment.adapter.k() > 0) {
                        fragment.recyclerView.n0(0);
                    } else {
                        fragment.lastTitleClickTime = SystemClock.uptimeMillis();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * kind must match owner's type, because every handler casts owner without a check.
     */
    public PickerTitleBarListener(DialogFragmentHost owner, int kind) {
        this.kind=(kind);
        this.owner=(owner);

    }

    public final int kind;
    public final DialogFragmentHost owner;

}
