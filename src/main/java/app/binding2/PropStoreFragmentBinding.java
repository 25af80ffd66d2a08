package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.topbar.VgoTopBar;

import views.ViewLookup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the views of layout prop_store_fragment for its screen; bind fails with the id of the first missing view.
 */
public final class PropStoreFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VgoTopBar topBar;
    public final ViewPager2 viewPager2;
    public final ImageView filterIcon;
    public final View emptyView;
    public final RecyclerView listView;

    public PropStoreFragmentBinding(ConstraintLayout rootView, VgoTopBar topBar, ViewPager2 viewPager2, ImageView filterIcon, View emptyView, RecyclerView listView) {
        this.filterIcon = filterIcon;
        this.emptyView = emptyView;
        this.listView = listView;
        this.rootView = rootView;
        this.topBar = topBar;
        this.viewPager2 = viewPager2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PropStoreFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PropStoreFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.prop_store_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PropStoreFragmentBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.top_bar;
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.view_pager2;
            ViewPager2 viewPager2 = ViewLookup.findChildViewById(id, view);
            if (viewPager2 == null) {
                break missingId;
            }
            id = R.id.filter_icon;
            ImageView filterIcon = ViewLookup.findChildViewById(id, view);
            if (filterIcon == null) {
                break missingId;
            }
            id = R.id.empty_view;
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.list_view;
            RecyclerView listView = ViewLookup.findChildViewById(id, view);
            if (listView == null) {
                break missingId;
            }
            return new PropStoreFragmentBinding((ConstraintLayout) view, topBar, viewPager2, filterIcon, emptyView, listView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
