/*
 * Base RecyclerView holder for user prop rows: subclasses bind a UserPropItem to the view and
 * implement reset.
 */
package app.prop.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telvilia.appbase.repository.prop.proto.UserPropItem;

public abstract class BasePropViewHolder extends RecyclerView.ViewHolder {
    public BasePropViewHolder(View view) {
        super(view);
    }

    public abstract void bind(UserPropItem userPropItem);

    public abstract void reset();
}
