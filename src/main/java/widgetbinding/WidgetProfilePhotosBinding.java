/*
 * Exposes the PhotosGridWidget of a widget_profile_photos tree as payload, next to its
 * ConstraintLayout root. Both inflate overloads inflate the layout, attach it only on request, and
 * pass the root to bind. bind looks for the payload among the root's descendants and casts the
 * root. When the payload is missing, it throws with that id's resource name instead.
 */
package widgetbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.vgo.module.profiler.widget.photos.grid.PhotosGridWidget;
import views.ViewLookup;

/**
 * Binds the views of layout widget_profile_photos; bind fails with the id of the first missing view.
 */
public final class WidgetProfilePhotosBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * This is the photo grid view found under id payload, and it is never null once bind has
     * returned.
     */
    public final PhotosGridWidget payload;

    public WidgetProfilePhotosBinding(ConstraintLayout rootView, PhotosGridWidget payload) {
        this.rootView = rootView;
        this.payload = payload;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WidgetProfilePhotosBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WidgetProfilePhotosBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, because attaching is done separately below
        // when attachToParent is true.
        View view = inflater.inflate(R.layout.widget_profile_photos, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static WidgetProfilePhotosBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // A single lookup means a break always leaves id as R.id.payload.
        missingId: {
            id = R.id.payload;
            PhotosGridWidget payload = ViewLookup.findChildViewById(id, view);
            if (payload == null) {
                break missingId;
            }
            // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
            return new WidgetProfilePhotosBinding((ConstraintLayout) view, payload);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
