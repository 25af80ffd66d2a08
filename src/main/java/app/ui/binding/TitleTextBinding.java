/*
 * Binds a ConstraintLayout layout containing an SvgaImageViewRes and two TextViews. Inflating runs
 * through bind, which requires all three children, while the binding keeps only root and the two
 * TextViews as fields.
 */
package app.ui.binding;

import views.ViewLookup;
import com.telvilia.vgo.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.selmeria.module.common.SvgaImageViewRes;

public final class TitleTextBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView titleView;
    public final TextView subtitleView;

    public TitleTextBinding(ConstraintLayout root, SvgaImageViewRes svgaView, TextView titleView, TextView subtitleView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static TitleTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TitleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root, which bind casts; parent, if
        // given, only supplies layout params.
        View view = inflater.inflate(R.layout.title_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TitleTextBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            // svga_view is checked first, so it must be present for bind to succeed even though
            // only the two TextViews become fields.
            id = R.id.svga_view;
            SvgaImageViewRes svgaView = ViewLookup.findChildViewById(id, view);
            if (svgaView == null) {
                break missingId;
            }
            id = R.id.title_view;
            TextView titleView = ViewLookup.findChildViewById(id, view);
            if (titleView == null) {
                break missingId;
            }
            // The last lookup; if subtitle_view alone is absent, id already holds it when the
            // block breaks.
            id = R.id.subtitle_view;
            TextView subtitleView = ViewLookup.findChildViewById(id, view);
            if (subtitleView == null) {
                break missingId;
            }
            // Built only once all three children are found; the root cast throws
            // ClassCastException for a root that is not a ConstraintLayout.
            return new TitleTextBinding((ConstraintLayout) view, svgaView, titleView, subtitleView);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
