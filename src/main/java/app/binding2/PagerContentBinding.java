/*
 * Holds a ConstraintLayout root, an inner content ConstraintLayout, the binding of an included tab
 * layout and a ViewPager2; with no inflate or bind, it is built only from views that have already
 * been found.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerContentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout contentLayout;

    /**
     * A FriendItemBinding from the app.binding package, that is a nested binding and not a view.
     */
    public final app.binding.FriendItemBinding tabBinding;

    public final ViewPager2 viewPager;

    public PagerContentBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
            app.binding.FriendItemBinding tabBinding, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.tabBinding = tabBinding;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
