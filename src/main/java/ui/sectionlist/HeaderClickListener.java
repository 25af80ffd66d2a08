/*
 * Click listener holding a SectionedAdapter, whose kind is fixed by the constructor that built it:
 * the holder-only overload gives 1, the overload with an index gives 0.
 */
package ui.sectionlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderClickListener implements View.OnClickListener {
    public final int kind;
    public final SectionedAdapter owner;

    public HeaderClickListener(SectionedAdapter owner, RecyclerView.ViewHolder holder) {
        this.kind = 1;
        this.owner = owner;
    }

    public HeaderClickListener(SectionedAdapter owner, RecyclerView.ViewHolder holder, int index) {
        this.kind = 0;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Every kind of listener only touches the owner.
        switch (kind) {
            case 0:
                // Both branches call owner.getClass(), so a click's only observable effect is a
                // NullPointerException when owner is null.
                owner.getClass();
                return;
            default:
                owner.getClass();
                return;
        }
    }
}
