/*
 * Binds room_invite_user. inflate creates the tree, bind looks up seven children by id, and the
 * constructor stores them with the root ConstraintLayout that getRoot returns. Besides the views
 * named in the class comment, it binds a clear button, a search button and a RecyclerView. All
 * seven are required, and the first id not found stops bind with a NullPointerException that names
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Invite-user-to-seat page: title, search input, loading text and refresh button.
 */
public final class RoomInviteUserBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView titleText;
    public final EditText searchInput;
    public final TextView loadingText;
    /**
     * Held as a plain View, so refresh_button may be any view class.
     */
    public final View refreshButton;
    public final ImageView clearButton;
    public final TextView searchButton;
    public final RecyclerView recyclerView;

    public RoomInviteUserBinding(ConstraintLayout rootView, TextView titleText, EditText searchInput, TextView loadingText, View refreshButton, ImageView clearButton, TextView searchButton, RecyclerView recyclerView) {
        // Assignment order differs from parameter order but has no effect, since each final field
        // is set exactly once from its own parameter.
        this.clearButton = clearButton;
        this.searchButton = searchButton;
        this.recyclerView = recyclerView;
        this.rootView = rootView;
        this.titleText = titleText;
        this.searchInput = searchInput;
        this.loadingText = loadingText;
        this.refreshButton = refreshButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RoomInviteUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoomInviteUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done separately below.
        View view = inflater.inflate(R.layout.room_invite_user, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    public static RoomInviteUserBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // Each lookup that returns null breaks to the throw. For example, if search_input is
        // absent, titleText is found first, id stays R.id.search_input, and the five later lookups
        // are skipped.
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewLookup.findChildViewById(id, view);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.search_input;
            EditText searchInput = ViewLookup.findChildViewById(id, view);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.loading_text;
            TextView loadingText = ViewLookup.findChildViewById(id, view);
            if (loadingText == null) {
                break missingId;
            }
            id = R.id.refresh_button;
            View refreshButton = ViewLookup.findChildViewById(id, view);
            if (refreshButton == null) {
                break missingId;
            }
            // The last three lookups run only after the four above succeed, so their absence goes
            // unreported while an earlier view is missing.
            id = R.id.clear_button;
            ImageView clearButton = ViewLookup.findChildViewById(id, view);
            if (clearButton == null) {
                break missingId;
            }
            id = R.id.search_button;
            TextView searchButton = ViewLookup.findChildViewById(id, view);
            if (searchButton == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            // The passed view becomes the root through a cast; a view of any other class throws
            // ClassCastException here.
            return new RoomInviteUserBinding((ConstraintLayout) view, titleText, searchInput, loadingText, refreshButton, clearButton, searchButton, recyclerView);
        }
        // Turns the int in id into its package:id/name string for the message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
