/*
 * Final subclass adding nothing to ApplySysMsgViewHolder; it forwards the adapter and view
 * unchanged.
 */
package apply.notice;

import android.view.View;

import app.adapter.MultiViewAdapter;

public final class ViewHolderImpl extends ApplySysMsgViewHolder {
    public ViewHolderImpl(MultiViewAdapter multiViewAdapter, View view) {
        super(multiViewAdapter, view);
    }
}
