package roombinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the room's bottom bar included in the chat room screen; bottomContainer is the area whose
 * click opens the room's member list (may be null when the layout has none).
 */
public final class LayoutRoomBottomBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout bottomContainer;

    public LayoutRoomBottomBinding(FrameLayout rootView, FrameLayout bottomContainer) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutRoomBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_room_bottom, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutRoomBottomBinding bind(View view) {
        FrameLayout bottomContainer = ViewLookup.findChildViewById(R.id.bottom_container, view);
        return new LayoutRoomBottomBinding((FrameLayout) view, bottomContainer);
    }
}
