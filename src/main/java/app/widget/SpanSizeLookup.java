/*
 * Lets items of view type 2 span the whole row of a GridLayoutManager, while every other item
 * takes one span.
 */
package app.widget;

import androidx.recyclerview.widget.GridLayoutManager;

public final class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final BasePagedAdapter adapter;
    public final GridLayoutManager layoutManager;

    public SpanSizeLookup(BasePagedAdapter basePagedAdapter, GridLayoutManager gridLayoutManager) {
        this.adapter = basePagedAdapter;
        this.layoutManager = gridLayoutManager;
    }

    /**
     * The span count is read on each call, so a change to it shows in later lookups.
     */
    @Override
    public final int getSpanSize(int i) {
        // The grid's span count, so with 3 spans a type-2 item spans 3 columns.
        return this.adapter.getItemViewType(i) != 2 ? 1 : this.layoutManager.getSpanCount();
    }
}
