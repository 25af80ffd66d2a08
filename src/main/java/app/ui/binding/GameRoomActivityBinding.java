/*
 * Binds layout activity_game_room through an inflate-then-bind path. inflate inflates the layout
 * detached and optionally adds the view to the parent. bind then looks up five children in order
 * and throws on the first absent one. The root must be a FrameLayout, and the binding keeps no
 * state beyond the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout activity_game_room: the room container and the game package download
 * progress (panelView is the full bar, rightFrame its filled part, stubEnd the percentage).
 */
public final class GameRoomActivityBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout container;
    public final View panelView;
    public final FrameLayout rightFrame;
    public final TextView stubEnd;
    public final View linkLeft;

    public GameRoomActivityBinding(FrameLayout rootView, FrameLayout container, View panelView, FrameLayout rightFrame, TextView stubEnd, View linkLeft) {
        this.rootView = rootView;
        this.container = container;
        this.panelView = panelView;
        this.rightFrame = rightFrame;
        this.stubEnd = stubEnd;
        this.linkLeft = linkLeft;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent means no LayoutParams come from the root's XML layout_ attributes, and nothing
     * is attached.
     */
    public static GameRoomActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GameRoomActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the inflated root, so bind gets it rather than
        // parent.
        View view = inflater.inflate(R.layout.activity_game_room, parent, false);
        if (attachToParent) {
            // Requires a non-null parent; with null it throws NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookup order is container, panel, filled part, percentage text, then link_left. That order
     * decides which ID the exception names when several are absent.
     */
    public static GameRoomActivityBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.game_room_container;
            FrameLayout container = ViewLookup.findChildViewById(id, view);
            if (container == null) {
                break missingId;
            }
            id = R.id.panel_view;
            View panelView = ViewLookup.findChildViewById(id, view);
            if (panelView == null) {
                break missingId;
            }
            id = R.id.right_frame;
            FrameLayout rightFrame = ViewLookup.findChildViewById(id, view);
            if (rightFrame == null) {
                break missingId;
            }
            id = R.id.stub_end;
            TextView stubEnd = ViewLookup.findChildViewById(id, view);
            if (stubEnd == null) {
                break missingId;
            }
            id = R.id.link_left;
            View linkLeft = ViewLookup.findChildViewById(id, view);
            if (linkLeft == null) {
                break missingId;
            }
            // The cast to FrameLayout throws ClassCastException if the root is another type.
            return new GameRoomActivityBinding((FrameLayout) view, container, panelView, rightFrame, stubEnd, linkLeft);
        }
        // The local reuses the label's name, which compiles because Java keeps labels and
        // variables in separate namespaces.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
