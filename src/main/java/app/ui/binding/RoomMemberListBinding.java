/*
 * Binds the member list header layout, whose only required child is the indicator image; bind
 * throws with the resource name of indicator_view if that child is absent.
 */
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
 * Room member list header: the expand indicator.
 */
public final class RoomMemberListBinding implements ViewBinding {
    /**
     * Cast in bind, so the layout's root element must be a LinearLayout.
     */
    public final LinearLayout rootView;
    public final ImageView indicatorView;

    public RoomMemberListBinding(LinearLayout rootView, ImageView indicatorView) {
        this.rootView = rootView;
        this.indicatorView = indicatorView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RoomMemberListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, then adds the view when attachToParent is true,
     * which needs a non-null parent.
     */
    public static RoomMemberListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.room_member_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RoomMemberListBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.indicator_view;
            ImageView indicatorView = ViewLookup.findChildViewById(id, view);
            if (indicatorView == null) {
                break missingId;
            }
            // Reached only after the single lookup succeeded.
            return new RoomMemberListBinding((LinearLayout) view, indicatorView);
        }
        // Only indicator_view can be missing, so id always holds R.id.indicator_view at this
        // point.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
