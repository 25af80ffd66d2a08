/*
 * Binds the norre_lor_to_friends layout's three required children under a LinearLayout root.
 * Either inflate overload builds the tree and passes its root to bind. bind looks the children up
 * in order and returns a binding of final references, or throws a NullPointerException naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Share/invite-to-room sheet: title, tabs and pager.
 */
public final class NorreLorToFriendsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView title;
    public final TabLayout tabs;
    public final ViewPager2 pager;

    public NorreLorToFriendsBinding(LinearLayout rootView, TextView title, TabLayout tabs, ViewPager2 pager) {
        this.rootView = rootView;
        this.title = title;
        this.tabs = tabs;
        this.pager = pager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root is neither attached nor given layout params
     * from a parent.
     */
    public static NorreLorToFriendsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToRoot false the layout root is returned for bind; when attachToParent is true
     * the root is added afterwards, so parent must then be non-null.
     */
    public static NorreLorToFriendsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.norre_lor_to_friends, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static NorreLorToFriendsBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // If tabs is absent, id stays R.id.tabs and pager is never looked up.
        missingId: {
            id = R.id.title;
            TextView title = ViewLookup.findChildViewById(id, view);
            if (title == null) {
                break missingId;
            }
            id = R.id.tabs;
            TabLayout tabs = ViewLookup.findChildViewById(id, view);
            if (tabs == null) {
                break missingId;
            }
            id = R.id.pager;
            ViewPager2 pager = ViewLookup.findChildViewById(id, view);
            if (pager == null) {
                break missingId;
            }
            // Reached only when all three lookups returned non-null; the cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new NorreLorToFriendsBinding((LinearLayout) view, title, tabs, pager);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
