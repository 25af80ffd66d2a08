/*
 * Inflates the web game widget layout and binds its content view and animation view, looking up
 * content before svga_view. Both inflate overloads end in bind. bind returns a binding only when
 * both ids resolve; otherwise it throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.selmeria.module.common.SvgaNetView;
import com.telvilia.selmeria.module.obvania.components.webgame.WebLorneNoAnimContent;
import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout widget_web_game; bind fails with the id of the first missing view.
 */
public final class WidgetWebGameBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final WebLorneNoAnimContent content;
    public final SvgaNetView svgaView;

    public WidgetWebGameBinding(ConstraintLayout rootView, WebLorneNoAnimContent content, SvgaNetView svgaView) {
        this.rootView = rootView;
        this.content = content;
        this.svgaView = svgaView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WidgetWebGameBinding inflate(LayoutInflater inflater) {
        // With no parent, the view stays unattached and the root's layout parameters are not
        // resolved.
        return inflate(inflater, null, false);
    }

    public static WidgetWebGameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so bind gets this layout's own root; attaching
        // afterwards needs a non-null parent.
        View view = inflater.inflate(R.layout.widget_web_game, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static WidgetWebGameBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.content;
            WebLorneNoAnimContent content = ViewLookup.findChildViewById(id, view);
            if (content == null) {
                break missingId;
            }
            id = R.id.svga_view;
            SvgaNetView svgaView = ViewLookup.findChildViewById(id, view);
            if (svgaView == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root.
            return new WidgetWebGameBinding((ConstraintLayout) view, content, svgaView);
        }
        // Only reached through a break. For example, with svga_view absent but content present, id
        // holds svga_view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
