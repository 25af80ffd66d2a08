package roombinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout fragment_chat_room; bind fails with the id of the first missing view.
 */
public final class FragmentChatRoomBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ViewStub vsAnchorEntry;
    public final FrameLayout containerSidebar;
    public final View layoutRoomHeader;
    public final View topMessageContainer;

    public FragmentChatRoomBinding(ConstraintLayout rootView, ViewStub vsAnchorEntry, FrameLayout containerSidebar, View layoutRoomHeader, View topMessageContainer) {
        this.rootView = rootView;
        this.vsAnchorEntry = vsAnchorEntry;
        this.containerSidebar = containerSidebar;
        this.layoutRoomHeader = layoutRoomHeader;
        this.topMessageContainer = topMessageContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentChatRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentChatRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_chat_room, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentChatRoomBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.vs_anchor_entry;
            ViewStub vsAnchorEntry = ViewLookup.findChildViewById(id, view);
            if (vsAnchorEntry == null) {
                break missingId;
            }
            id = R.id.container_sidebar;
            FrameLayout containerSidebar = ViewLookup.findChildViewById(id, view);
            if (containerSidebar == null) {
                break missingId;
            }
            id = R.id.layout_room_header;
            View layoutRoomHeader = ViewLookup.findChildViewById(id, view);
            if (layoutRoomHeader == null) {
                break missingId;
            }
            id = R.id.top_message_container;
            View topMessageContainer = ViewLookup.findChildViewById(id, view);
            if (topMessageContainer == null) {
                break missingId;
            }
            return new FragmentChatRoomBinding((ConstraintLayout) view, vsAnchorEntry, containerSidebar, layoutRoomHeader, topMessageContainer);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
