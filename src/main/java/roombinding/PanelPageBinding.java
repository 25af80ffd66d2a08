package roombinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;

/**
 * Binds the views of layout panel_page; bind fails with the id of the first missing view.
 */
public final class PanelPageBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public PanelPageBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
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
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new PanelPageBinding((ConstraintLayout) view);
    }
}
