/*
 * Recycler view holder for a countdown card; the constructor leaves binding null, so it must be
 * assigned before use.
 */
package app.home.imptevent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding2.CardBinding;

public final class CountDownViewHolder extends RecyclerView.ViewHolder {
    public CardBinding binding;

    public CountDownViewHolder(View view) {
        super(view);
    }
}
