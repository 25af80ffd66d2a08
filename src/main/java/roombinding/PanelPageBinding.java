package roombinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout panel_page; bind fails with the id of the first missing view.
 */
public final class PanelPageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View contentView;

    public PanelPageBinding(ConstraintLayout rootView, View contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PanelPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PanelPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.panel_page, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PanelPageBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.content_view;
            View contentView = ViewLookup.findChildViewById(id, view);
            if (contentView == null) {
                break missingId;
            }
            return new PanelPageBinding((ConstraintLayout) view, contentView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
