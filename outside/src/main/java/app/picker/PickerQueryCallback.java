/*
 * Receives query results for one of two targets chosen by kind. Kind 0 expects a CallbackAdapter
 * whose target is a PickerFragment, and it replaces that fragment's media and resets the list
 * position. Other kinds expect a PreviewFragment and append to its mediaList. Both branches do
 * nothing once the host activity is finished or destroyed.
 */
package app.picker;

import app.security.ChatRoomAppHolder;
import app.ui.binding.CallbackAdapter;
import app.webview.util.AppHelper;

import java.util.ArrayList;

public final class PickerQueryCallback extends ChatRoomAppHolder {
    @Override
    public final void onResult(ArrayList result, boolean hasMore) {
        switch (kind) {
            case 0:
                PickerFragment pickerFragment = (PickerFragment) ((CallbackAdapter) target).target;

                if (!AppHelper.isActivityFinishedOrDestroyed(pickerFragment.getActivity())) {
                    pickerFragment.recyclerView.setEnabledLoadMore(hasMore);
                    // An empty result clears the adapter items first; setMediaData still runs with
                    // the empty list.
                    if (result.size() == 0) {
                        pickerFragment.adapter.items.clear();
                    }
                    pickerFragment.setMediaData(result);
                    pickerFragment.recyclerView.b0(0, 0);
                    pickerFragment.recyclerView.q0(0);
                }
                break;

            default:
                PreviewFragment photoPreviewFragment = (PreviewFragment) target;
                if (!AppHelper.isActivityFinishedOrDestroyed(photoPreviewFragment.getActivity())) {
                    // Stored before the checks, so hasMore is updated even when the page is
                    // dropped.
                    photoPreviewFragment.hasMore = hasMore;
                    // When hasMore is false an empty page is ignored; a final page with items is
                    // still appended.
                    if (hasMore || result.size() > 0) {
                        if (result.size() > 0) {
                            // oldSize is read before addAll; for example, 8 items plus 4 new ones
                            // pass 8 and 12 to r.
                            int oldSize = photoPreviewFragment.mediaList.size();
                            photoPreviewFragment.mediaList.addAll(result);
                            photoPreviewFragment.adapter.r(oldSize, photoPreviewFragment.mediaList.size());
                        } else {
                            // Reached only when hasMore is true and the page is empty.
                            photoPreviewFragment.onNoMoreMedia();
                        }
                    }
                }

        }


    }

    /**
     * target is cast according to kind without a check, so the pair must match.
     */
    public PickerQueryCallback(int kind, Object target) {
        this.kind=(kind);
        this.target=(target);

    }

    public final int kind;
    public final Object target;

}
