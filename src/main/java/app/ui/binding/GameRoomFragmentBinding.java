/*
 * Binds layout game_room_fragment. inflate inflates the layout detached and optionally adds it to
 * the parent. bind checks the single required child before building the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout game_room_fragment: the room page and the container of its bottom bar.
 */
public final class GameRoomFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout inputContainer;

    public GameRoomFragmentBinding(FrameLayout rootView, FrameLayout inputContainer) {
        this.rootView = rootView;
        this.inputContainer = inputContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static GameRoomFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the inflated root itself; attaching, when asked, needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.game_room_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * With only one required view, a direct check replaces the labelled block; the root cast
     * throws ClassCastException for a non-FrameLayout root.
     */
    public static GameRoomFragmentBinding bind(View view) {
        int id = R.id.input_container;
        FrameLayout inputContainer = ViewLookup.findChildViewById(id, view);
        if (inputContainer == null) {
            // Puts the full resource name of input_container in the message.
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new GameRoomFragmentBinding((FrameLayout) view, inputContainer);
    }
}
