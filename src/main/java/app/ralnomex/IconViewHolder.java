/*
 * Holds one recycler row's view; imageView is a public field that the constructor leaves
 * unassigned.
 */
package app.ralnomex;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telvilia.widget.widget.view.VImageView;

public final class IconViewHolder extends RecyclerView.ViewHolder {
    public VImageView imageView;

    public IconViewHolder(View view) {
        super(view);
    }
}
