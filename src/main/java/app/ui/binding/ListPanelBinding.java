package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VImageView;

/**
 * LinearLayout root with a header container, list and footer text.
 */
public final class ListPanelBinding implements ViewBinding {
    public final LinearLayout root;
    public final ConstraintLayout container;
    public final TextView titleView;
    public final RecyclerView recyclerView;
    public final TextView subtitleView;
    public final TextView footerView;
    public final VImageView iconView;

    public ListPanelBinding(LinearLayout root, ConstraintLayout container, TextView titleView, RecyclerView recyclerView, TextView subtitleView, TextView footerView, VImageView iconView) {
        this.root = root;
        this.container = container;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.iconView = iconView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
