/*
 * Builds a typed holder for the medal profile screen: inflate produces the tree and bind resolves
 * eight children, including a list, a sticky header container, a top bar and the avatar and name
 * fields, in a fixed order before constructing the binding. Any absent child stops binding at that
 * point with an exception naming it, so bind only returns a binding with every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.list.groupedrecyclerView.StickyHeaderLayout;
import com.telvilia.widget.widget.topbar.VgoTopBar;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * Binds the views of layout medal_profile; bind fails with the id of the first missing view.
 */
public final class MedalProfileBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Declared as View, so only base View methods are usable without a cast.
     */
    public final View topView;
    public final VgoTopBar topBar;
    public final RecyclerView recyclerView;
    public final StickyHeaderLayout stickyLayout;
    public final TextView tvGo;
    public final VImageView avatar;
    public final TextView nickname;
    public final TextView uid;

    /**
     * Performs no checks of its own; callers building it directly must supply non-null views
     * themselves to match what bind guarantees.
     */
    public MedalProfileBinding(ConstraintLayout rootView, View topView, VgoTopBar topBar, RecyclerView recyclerView, StickyHeaderLayout stickyLayout, TextView tvGo, VImageView avatar, TextView nickname, TextView uid) {
        this.rootView = rootView;
        this.topView = topView;
        this.topBar = topBar;
        this.recyclerView = recyclerView;
        this.stickyLayout = stickyLayout;
        this.tvGo = tvGo;
        this.avatar = avatar;
        this.nickname = nickname;
        this.uid = uid;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MedalProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation uses parent for layout params but never attaches; addView runs only for
     * attachToParent true and needs a non-null parent.
     */
    public static MedalProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.medal_profile, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MedalProfileBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Lookups run top_view first and uid last; whichever null comes first decides the id in
        // the message, even if later views are also missing.
        missingId: {
            id = R.id.top_view;
            View topView = ViewLookup.findChildViewById(id, view);
            if (topView == null) {
                break missingId;
            }
            id = R.id.top_bar;
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.sticky_layout;
            StickyHeaderLayout stickyLayout = ViewLookup.findChildViewById(id, view);
            if (stickyLayout == null) {
                break missingId;
            }
            id = R.id.tv_go;
            TextView tvGo = ViewLookup.findChildViewById(id, view);
            if (tvGo == null) {
                break missingId;
            }
            id = R.id.avatar;
            VImageView avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.nickname;
            TextView nickname = ViewLookup.findChildViewById(id, view);
            if (nickname == null) {
                break missingId;
            }
            id = R.id.uid;
            TextView uid = ViewLookup.findChildViewById(id, view);
            if (uid == null) {
                break missingId;
            }
            // All eight lookups succeeded; the root cast throws if the layout root is not a
            // ConstraintLayout.
            return new MedalProfileBinding((ConstraintLayout) view, topView, topBar, recyclerView, stickyLayout, tvGo, avatar, nickname, uid);
        }
        // Example: if top_view, top_bar and recycler_view resolve but sticky_layout does not, the
        // message names sticky_layout and no later lookup runs.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
