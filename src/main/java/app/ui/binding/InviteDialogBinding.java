/*
 * Wraps the invite_dialog layout, whose FrameLayout root holds a single required FrameLayout child
 * found by id. Inflation goes through bind, so a layout without content_layout throws a
 * NullPointerException naming that id.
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
 * Invite dialog: the content layer that child pages open over.
 */
public final class InviteDialogBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout contentLayout;

    /**
     * Both parameters are FrameLayouts, so swapping them would still compile; bind passes the root
     * first.
     */
    public InviteDialogBinding(FrameLayout rootView, FrameLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static InviteDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InviteDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.invite_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static InviteDialogBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.content_layout;
            FrameLayout contentLayout = ViewLookup.findChildViewById(id, view);
            if (contentLayout == null) {
                break missingId;
            }
            // The root is cast after the lookup, so a missing content_layout is reported before a
            // wrong root type is detected.
            return new InviteDialogBinding((FrameLayout) view, contentLayout);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
