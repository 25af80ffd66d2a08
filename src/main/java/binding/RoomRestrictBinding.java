/*
 * Binds layout room_restrict to a view called cl, a ViewPager2 and a TabLayout. inflate creates
 * the tree detached, attaches it on request, then calls bind. bind looks them up in that order and
 * returns a binding only when all three are found. Otherwise it throws a NullPointerException
 * naming the first id that returned null.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout room_restrict; bind fails with the id of the first missing view.
 */
public final class RoomRestrictBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Held as plain View, so no particular class is required for the view with this id.
     */
    public final View cl;
    public final ViewPager2 vpList;
    public final TabLayout tabLayout;

    public RoomRestrictBinding(ConstraintLayout rootView, View cl, ViewPager2 vpList, TabLayout tabLayout) {
        this.rootView = rootView;
        this.cl = cl;
        this.vpList = vpList;
        this.tabLayout = tabLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RoomRestrictBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoomRestrictBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; a true attachToParent needs a non-null parent for the addView
        // that follows.
        View view = inflater.inflate(R.layout.room_restrict, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RoomRestrictBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // If cl is missing, vp_list and tab_layout are not looked up at all, and the message
            // names cl.
            id = R.id.cl;
            View cl = ViewLookup.findChildViewById(id, view);
            if (cl == null) {
                break missingId;
            }
            id = R.id.vp_list;
            ViewPager2 vpList = ViewLookup.findChildViewById(id, view);
            if (vpList == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewLookup.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, since the cast is unchecked and a mismatch
            // throws ClassCastException.
            return new RoomRestrictBinding((ConstraintLayout) view, cl, vpList, tabLayout);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
