/*
 * Gives callers typed access to the contact screen's views without per-view lookups. Every inflate
 * overload ends in bind(), which looks up six ids in a fixed order under the root view. Only when
 * all six are found are they passed with the root to the constructor. The first lookup that
 * returns null stops binding and throws a NullPointerException naming that id's resource. An
 * instance holds nothing but these final view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * View binding of R.layout.activity_contact: the views its callers read, found by id in bind().
 */
public final class ActivityContactBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView ivBack;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    public final View vTop;
    public final ImageView ivFollowFilter;
    public final ImageView ivFriendFilter;

    /**
     * Only stores the references and checks none of them for null, so building an instance
     * directly skips every check that bind() makes.
     */
    public ActivityContactBinding(ConstraintLayout rootView, ImageView ivBack, TabLayout tabLayout, ViewPager2 viewPager, View vTop, ImageView ivFollowFilter, ImageView ivFriendFilter) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.vTop = vTop;
        this.ivFollowFilter = ivFollowFilter;
        this.ivFriendFilter = ivFriendFilter;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflated root takes no layout params from any container and is not
     * attached anywhere.
     */
    public static ActivityContactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityContactBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ActivityContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then adding the view by hand lets parent supply
        // layout params while bind() still gets the layout's own root rather than parent;
        // attachToParent true with a null parent fails at addView.
        View view = inflater.inflate(R.layout.activity_contact, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityContactBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // A break out of this labeled block skips the return and falls to the throw below, with id
        // still holding the lookup that came back null.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewLookup.findChildViewById(id, view);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewLookup.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewLookup.findChildViewById(id, view);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.v_top;
            View vTop = ViewLookup.findChildViewById(id, view);
            if (vTop == null) {
                break missingId;
            }
            id = R.id.iv_follow_filter;
            ImageView ivFollowFilter = ViewLookup.findChildViewById(id, view);
            if (ivFollowFilter == null) {
                break missingId;
            }
            id = R.id.iv_friend_filter;
            ImageView ivFriendFilter = ViewLookup.findChildViewById(id, view);
            if (ivFriendFilter == null) {
                break missingId;
            }
            // The cast requires the layout's top element to be a ConstraintLayout; any other root
            // type fails here with ClassCastException.
            return new ActivityContactBinding((ConstraintLayout) view, ivBack, tabLayout, viewPager, vTop, ivFollowFilter, ivFriendFilter);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
