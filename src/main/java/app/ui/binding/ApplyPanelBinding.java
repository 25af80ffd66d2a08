/*
 * Binds the apply panel layout's root and its three FrameLayout containers into one object.
 * inflate builds the view and hands it to bind, which looks up each container by id in turn. bind
 * either returns the binding or throws, naming the first view that is missing. The root is cast to
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Panel of the apply page: the top container, the content view and the bottom container.
 */
public final class ApplyPanelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout topContainer;
    public final FrameLayout contentView;
    public final FrameLayout bottomContainer;

    public ApplyPanelBinding(ConstraintLayout rootView, FrameLayout topContainer, FrameLayout contentView, FrameLayout bottomContainer) {
        this.rootView = rootView;
        this.topContainer = topContainer;
        this.contentView = contentView;
        this.bottomContainer = bottomContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ApplyPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ApplyPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes inflate return the layout's own root, which bind
        // needs; addView below then attaches that same view when asked.
        View view = inflater.inflate(R.layout.apply_panel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ApplyPanelBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // Any lookup that returns null breaks out to the throw below, with id still holding that
        // view's id. For example, if content_view is absent, id is R.id.content_view, and the
        // message names it rather than top_container.
        missingId: {
            id = R.id.top_container;
            FrameLayout topContainer = ViewLookup.findChildViewById(id, view);
            if (topContainer == null) {
                break missingId;
            }
            id = R.id.content_view;
            FrameLayout contentView = ViewLookup.findChildViewById(id, view);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.bottom_container;
            FrameLayout bottomContainer = ViewLookup.findChildViewById(id, view);
            if (bottomContainer == null) {
                break missingId;
            }
            return new ApplyPanelBinding((ConstraintLayout) view, topContainer, contentView, bottomContainer);
        }
        // getResourceName yields the full package:type/entry name of the missing id.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
