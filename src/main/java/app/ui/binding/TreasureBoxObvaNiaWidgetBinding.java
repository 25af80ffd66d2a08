/*
 * Inflates the treasure box widget layout and binds its animation view and broadcast content,
 * looking up the animation view first. Both inflate overloads end in bind. bind returns a binding
 * only when both ids resolve; otherwise it throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.selmeria.module.common.SvgaNetView;
import com.telvilia.selmeria.module.obvania.components.treasurebox.TreasureBoxBroadcastContent;
import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout treasure_box_obva_nia_widget; bind fails with the id of the first missing view.
 */
public final class TreasureBoxObvaNiaWidgetBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SvgaNetView svgaView;
    public final TreasureBoxBroadcastContent content;

    public TreasureBoxObvaNiaWidgetBinding(ConstraintLayout rootView, SvgaNetView svgaView, TreasureBoxBroadcastContent content) {
        this.rootView = rootView;
        this.svgaView = svgaView;
        this.content = content;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TreasureBoxObvaNiaWidgetBinding inflate(LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's layout parameters are not resolved.
        return inflate(inflater, null, false);
    }

    public static TreasureBoxObvaNiaWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so bind gets the widget's own root; attaching afterwards needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.treasure_box_obva_nia_widget, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TreasureBoxObvaNiaWidgetBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.svga_view;
            SvgaNetView svgaView = ViewLookup.findChildViewById(id, view);
            if (svgaView == null) {
                break missingId;
            }
            // The content field is found under id content_6, not under an id named content, so
            // changing that layout id means changing this line.
            id = R.id.content_6;
            TreasureBoxBroadcastContent content = ViewLookup.findChildViewById(id, view);
            if (content == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root.
            return new TreasureBoxObvaNiaWidgetBinding((ConstraintLayout) view, svgaView, content);
        }
        // Only reached by a break, with id still set to the lookup that failed.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
