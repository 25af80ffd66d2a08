/*
 * Handles an item click by taking the entry at the clicked position from the holder's list. It
 * passes that entry, and whether the position equals the preselected index, to the holder's
 * SwitchedFunction2 through invoke, then dismisses the holder's popup.
 */
package app.popup;

import app.adapter.SwitchedFunction2;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.W_2;

import com.qmuiteam.qmui.widget.popup.QMUIPopup;

import java.util.ArrayList;

public final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    public final W_2 fragment;
    public final int selectedIndex;

    public PopupItemClickListener(W_2 fragment, int selectedIndex2) {
        this.fragment = fragment;
        this.selectedIndex = selectedIndex2;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long j) {
        W_2 holder = this.fragment;
        ((SwitchedFunction2) holder.d_3).invoke(((ArrayList) holder.b).get(position), Boolean.valueOf(position == this.selectedIndex));
        // A null popup is skipped, so the callback still runs without one.
        QMUIPopup popup = (QMUIPopup) holder.e;
        if (popup != null) {
            popup.dismiss();
        }
    }
}
