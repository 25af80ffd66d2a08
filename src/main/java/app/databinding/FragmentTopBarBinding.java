/*
 * Keeps a layout's root ConstraintLayout together with its title TextView, both handed in by a
 * caller that already found them; getRoot returns that root for code working through ViewBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class FragmentTopBarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvTitle;

    public FragmentTopBarBinding(ConstraintLayout rootView, TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
