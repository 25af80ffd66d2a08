package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout music_player_entry, the room's music player entry (the spinning icon); bind fails with the id of the first missing view.
 */
public final class MusicPlayerEntryBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView iconImage;
    /** The root itself, which takes the entry's clicks. */
    public final LinearLayout container;

    public MusicPlayerEntryBinding(LinearLayout rootView, ImageView iconImage, LinearLayout container) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.container = container;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MusicPlayerEntryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MusicPlayerEntryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.music_player_entry, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MusicPlayerEntryBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.icon_image;
            ImageView iconImage = ViewLookup.findChildViewById(id, view);
            if (iconImage == null) {
                break missingId;
            }
            return new MusicPlayerEntryBinding((LinearLayout) view, iconImage, (LinearLayout) view);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The same view as {@link #iconImage}, under the name other callers use. */
    public ImageView getIconView() {
        return iconImage;
    }
}
