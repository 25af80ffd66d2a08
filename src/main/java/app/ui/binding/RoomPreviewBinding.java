/*
 * Binds the room_preview layout: a background image, a media3 PlayerView and an included panel.
 * bind finds the three children in order and throws on the first missing one. The included panel
 * gets no typed binding, only a lambda ViewBinding whose getRoot returns the view that was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * Room background preview: the static background image, the video player view and the included room preview panel.
 */
public final class RoomPreviewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VImageView vivBackground;
    /**
     * A media3 PlayerView that this binding only holds; no player is attached to it here.
     */
    public final PlayerView playerViewBackground;
    /**
     * Typed as the bare ViewBinding interface, so callers get only getRoot and must look up the
     * panel's children themselves.
     */
    public final ViewBinding layoutRoomPreview;

    public RoomPreviewBinding(ConstraintLayout rootView, VImageView vivBackground, PlayerView playerViewBackground, ViewBinding layoutRoomPreview) {
        this.rootView = rootView;
        this.vivBackground = vivBackground;
        this.playerViewBackground = playerViewBackground;
        this.layoutRoomPreview = layoutRoomPreview;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RoomPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoomPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.room_preview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RoomPreviewBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.viv_background;
            VImageView vivBackground = ViewLookup.findChildViewById(id, view);
            if (vivBackground == null) {
                break missingId;
            }
            id = R.id.player_view_background;
            PlayerView playerViewBackground = ViewLookup.findChildViewById(id, view);
            if (playerViewBackground == null) {
                break missingId;
            }
            id = R.id.layout_room_preview;
            View layoutRoomPreviewView = ViewLookup.findChildViewById(id, view);
            if (layoutRoomPreviewView == null) {
                break missingId;
            }
            // ViewBinding has a single abstract method, getRoot, so a lambda can implement it; the
            // captured local is effectively final, so every getRoot call returns the same view.
            ViewBinding layoutRoomPreview = () -> layoutRoomPreviewView;
            // The root cast requires the layout's root element to be a ConstraintLayout.
            return new RoomPreviewBinding((ConstraintLayout) view, vivBackground, playerViewBackground, layoutRoomPreview);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
