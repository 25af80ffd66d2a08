/*
 * Holds the root of layout change_room_cover and its text_view child, made by inflating the layout
 * or by binding a root that already exists. Both inflate overloads lead to bind, which requires
 * text_view and otherwise throws a NullPointerException that names that resource.
 */
package roomcover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout change_room_cover; bind fails with the id of the first missing view.
 */
public final class ChangeRoomCoverBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * A plain View despite its name, so text-setting calls need a cast first.
     */
    public final View textView;

    public ChangeRoomCoverBinding(ConstraintLayout rootView, View textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ChangeRoomCoverBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root gets no LayoutParams from its XML layout_ attributes until
        // it is added to a container.
        return inflate(inflater, null, false);
    }

    public static ChangeRoomCoverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.change_room_cover, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ChangeRoomCoverBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.text_view;
            View textView = ViewLookup.findChildViewById(id, view);
            if (textView == null) {
                break missingId;
            }
            // The cast requires the root of change_room_cover to be a ConstraintLayout.
            return new ChangeRoomCoverBinding((ConstraintLayout) view, textView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
