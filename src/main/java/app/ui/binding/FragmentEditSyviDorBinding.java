/*
 * Binds the fragment_edit_syvi_dor layout to three typed fields: a top bar, a list and an action
 * text view. inflate builds the view tree and passes its root to bind, which resolves the children
 * in the order top bar, list, action. bind builds the binding only when all three are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.topbar.VgoTopBar;
import views.ViewLookup;

/**
 * Edit page of the quick messages: top bar, message list and the action button.
 */
public final class FragmentEditSyviDorBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VgoTopBar topBar;
    public final RecyclerView recyclerView;
    public final TextView tvAction;

    public FragmentEditSyviDorBinding(ConstraintLayout rootView, VgoTopBar topBar, RecyclerView recyclerView, TextView tvAction) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.recyclerView = recyclerView;
        this.tvAction = tvAction;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentEditSyviDorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEditSyviDorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching. The explicit addView call is therefore the
        // only attachment, and inflate returns the inflated root rather than the parent.
        View view = inflater.inflate(R.layout.fragment_edit_syvi_dor, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentEditSyviDorBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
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
            // If both recycler_view and tv_action were absent, the break for recycler_view fires
            // first, so the message names recycler_view and tv_action is never looked up.
            id = R.id.tv_action;
            TextView tvAction = ViewLookup.findChildViewById(id, view);
            if (tvAction == null) {
                break missingId;
            }
            return new FragmentEditSyviDorBinding((ConstraintLayout) view, topBar, recyclerView, tvAction);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
