/*
 * Wraps the game_broadcast layout: inflate builds the views, and bind requires a FrameLayout
 * container and a RecyclerView list_view under a ConstraintLayout root. bind looks them up in that
 * order. A missing child stops bind with a NullPointerException naming its id, so a returned
 * binding has both fields set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout game_broadcast; bind fails with the id of the first missing view.
 */
public final class GameBroadcastBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout container;
    public final RecyclerView listView;

    public GameBroadcastBinding(ConstraintLayout rootView, FrameLayout container, RecyclerView listView) {
        this.rootView = rootView;
        this.container = container;
        this.listView = listView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GameBroadcastBinding inflate(LayoutInflater inflater) {
        // Detached form with no parent; the root gets no parent layout parameters.
        return inflate(inflater, null, false);
    }

    public static GameBroadcastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false, so inflation never attaches. addView below does it instead and
        // needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.game_broadcast, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static GameBroadcastBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewLookup.findChildViewById(id, view);
            if (container == null) {
                break missingId;
            }
            id = R.id.list_view;
            RecyclerView listView = ViewLookup.findChildViewById(id, view);
            if (listView == null) {
                break missingId;
            }
            return new GameBroadcastBinding((ConstraintLayout) view, container, listView);
        }
        // If container is missing, list_view is never looked up and the message names container.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
