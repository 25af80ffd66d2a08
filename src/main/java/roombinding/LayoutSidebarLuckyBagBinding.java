/*
 * Wraps the root of layout_sidebar_lucky_bag; no child views are bound, so the binding holds only
 * rootView. LayoutChatRoomSidebarBinding passes its layout_valno_to child in through bind, and
 * both inflate overloads also end in bind.
 */
package roombinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;

/**
 * Binds the views of layout layout_sidebar_lucky_bag; bind fails with the id of the first missing view.
 */
public final class LayoutSidebarLuckyBagBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public LayoutSidebarLuckyBagBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutSidebarLuckyBagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutSidebarLuckyBagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_sidebar_lucky_bag, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up no children: it throws NullPointerException("rootView") for a null view and
     * otherwise casts the view, so a root that is not a ConstraintLayout fails with
     * ClassCastException.
     */
    public static LayoutSidebarLuckyBagBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutSidebarLuckyBagBinding((ConstraintLayout) view);
    }
}
