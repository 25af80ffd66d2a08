/*
 * Long-click listener holding a SectionedAdapter; the three-argument constructor fixes kind 0,
 * while the four-argument one stores whatever kind it is given.
 */
package ui.sectionlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final SectionedAdapter owner;

    public HeaderLongClickListener(SectionedAdapter owner, RecyclerView.ViewHolder holder, int index) {
        this.kind = 0;
        this.owner = owner;
    }

    public HeaderLongClickListener(SectionedAdapter owner, RecyclerView.ViewHolder holder, int kind, byte marker) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Every kind of listener only touches the owner.
        switch (kind) {
            // Every branch returns false, reporting the long click as not consumed; kinds other
            // than 0 and 1 take the default branch, which behaves the same.
            case 0:
                owner.getClass();
                return false;
            case 1:
                owner.getClass();
                return false;
            default:
                owner.getClass();
                return false;
        }
    }
}
