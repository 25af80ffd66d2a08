/*
 * Wraps an inflated user_game_list view tree and exposes its root plus four child views as final
 * fields. inflate builds the tree and hands it to bind. bind looks each child up by id in a fixed
 * order. It either returns a binding holding all of them or throws a NullPointerException naming
 * the first id that was not found. The fields are set once in the constructor and never change.
 */
package app.binding2;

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
 * Binds the views of layout user_game_list for its screen; bind fails with the id of the first missing view.
 */
public final class UserGameListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView titleText;
    public final TextView addButton;
    public final VgoTopBar topBar;
    public final RecyclerView recyclerView;

    public UserGameListBinding(ConstraintLayout rootView, TextView titleText, TextView addButton, VgoTopBar topBar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.addButton = addButton;
        this.topBar = topBar;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static UserGameListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UserGameListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false and added by hand, because inflating with
        // true would return the parent instead of the new root, and bind needs the root itself;
        // attachToParent true therefore requires a non-null parent.
        View view = inflater.inflate(R.layout.user_game_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static UserGameListBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the failing
        // id; only the path where all four lookups succeed reaches the return inside it.
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewLookup.findChildViewById(id, view);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.add_button;
            TextView addButton = ViewLookup.findChildViewById(id, view);
            if (addButton == null) {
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
            return new UserGameListBinding((ConstraintLayout) view, titleText, addButton, topBar, recyclerView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
