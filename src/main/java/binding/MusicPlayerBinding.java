/*
 * Binds layout music_player, whose only required child is the music name text view. inflate
 * creates the tree detached, attaches it to parent only when asked, and passes it to bind. bind
 * either returns a binding with a non-null tvMusicName or throws a NullPointerException naming the
 * missing id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout music_player; bind fails with the id of the first missing view.
 */
public final class MusicPlayerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvMusicName;

    public MusicPlayerBinding(ConstraintLayout rootView, TextView tvMusicName) {
        this.rootView = rootView;
        this.tvMusicName = tvMusicName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MusicPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is used directly in addView
     * after a detached inflate.
     */
    public static MusicPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.music_player, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MusicPlayerBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // With a single lookup, any failure always reports tv_music_name.
        missingId: {
            id = R.id.tv_music_name;
            TextView tvMusicName = ViewLookup.findChildViewById(id, view);
            if (tvMusicName == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new MusicPlayerBinding((ConstraintLayout) view, tvMusicName);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
