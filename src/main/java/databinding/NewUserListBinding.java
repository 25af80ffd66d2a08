/*
 * Wraps the new-user list layout in a holder with a bottom bar and a recycler list; inflate
 * creates the tree and bind resolves bottom_bar then recycler_view, throwing on the first that is
 * absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout new_user_list; bind fails with the id of the first missing view.
 */
public final class NewUserListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Declared as View, so only base View methods are available without a cast.
     */
    public final View bottomBar;
    public final RecyclerView recyclerView;

    public NewUserListBinding(ConstraintLayout rootView, View bottomBar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NewUserListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; addView runs only for attachToParent true and then requires a
     * non-null parent.
     */
    public static NewUserListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.new_user_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static NewUserListBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // If both children are missing, the exception names bottom_bar because it is checked
        // first.
        missingId: {
            id = R.id.bottom_bar;
            View bottomBar = ViewLookup.findChildViewById(id, view);
            if (bottomBar == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            // Both lookups succeeded; the root cast throws if the layout root is not a
            // ConstraintLayout.
            return new NewUserListBinding((ConstraintLayout) view, bottomBar, recyclerView);
        }
        // id holds whichever lookup returned null, which getResourceName turns into its full
        // resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
