/*
 * Bottom-bar listener shared by two screens and chosen by kind: 0 means owner is a PickerFragment,
 * and any other value means a PreviewFragment. Confirm goes to the matching fragment's
 * confirmSelection. Preview only opens from the picker, and selecting the current item only works
 * in the preview.
 */
package app.picker;

import base.DialogFragmentHost;

import callback.BottomBarListener;

import model.ChatSeatItem;

public final class PickerActionListener extends BottomBarListener {
    @Override
    public final void onConfirm() {
        switch (kind) {
            case 0:
                ((PickerFragment) owner).confirmSelection();
                break;
            default:
                ((PreviewFragment) owner).confirmSelection();
        }

    }

    @Override
    public void onPreview() {
        switch (kind) {
            case 0:
                PickerFragment.openPreview((PickerFragment) owner, 0, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectCurrent() {
        switch (kind) {
            case 1:
                PreviewFragment fragment = (PreviewFragment) owner;

                int currentItem = fragment.viewPager.getCurrentItem();
                // Guards against a pager position past the end of mediaList; in that case nothing
                // is selected.
                if (fragment.mediaList.size() > currentItem) {
                    fragment.selectMedia((ChatSeatItem) fragment.mediaList.get(currentItem), false);
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onOptionClick() {
    }

    /**
     * kind must match the owner's type, since each handler casts owner without a check; a mismatch
     * throws ClassCastException.
     */
    public PickerActionListener(DialogFragmentHost owner, int kind) {
        this.kind=(kind);
        this.owner=(owner);

    }

    public final int kind;
    public final DialogFragmentHost owner;

}
