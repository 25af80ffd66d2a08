package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Container of an svga or web effect.
 */
public final class SvgaWebBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout flSvgaContainer;

    public SvgaWebBinding(FrameLayout rootView, FrameLayout flSvgaContainer) {
        this.rootView = rootView;
        this.flSvgaContainer = flSvgaContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SvgaWebBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SvgaWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.svga_web, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SvgaWebBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.fl_svga_container;
            FrameLayout flSvgaContainer = ViewLookup.findChildViewById(id, view);
            if (flSvgaContainer == null) {
                break missingId;
            }
            return new SvgaWebBinding((FrameLayout) view, flSvgaContainer);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
