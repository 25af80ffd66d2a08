/*
 * Gives typed access to the animation_lucky_bag_broadcast_content layout, which holds a
 * ValnoToBroadcastContent and an SvgaNetView under a ConstraintLayout root. inflate builds the
 * view tree, attaches it itself when asked, and passes it to bind. bind looks up both children in
 * order and builds the binding only when both are found.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.selmeria.module.common.SvgaNetView;
import com.telvilia.selmeria.module.obvania.components.valnoto.ValnoToBroadcastContent;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout animation_lucky_bag_broadcast_content; bind fails with the id of the first missing view.
 */
public final class AnimationLuckyBagBroadcastContentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ValnoToBroadcastContent valnoToContent;
    public final SvgaNetView svgaView;

    public AnimationLuckyBagBroadcastContentBinding(ConstraintLayout rootView, ValnoToBroadcastContent valnoToContent, SvgaNetView svgaView) {
        this.rootView = rootView;
        this.valnoToContent = valnoToContent;
        this.svgaView = svgaView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AnimationLuckyBagBroadcastContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only for layout parameters; with attachToParent true it
     * is added by addView afterwards, so the parent must not be null then.
     */
    public static AnimationLuckyBagBroadcastContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.animation_lucky_bag_broadcast_content, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AnimationLuckyBagBroadcastContentBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.valno_to_content;
            ValnoToBroadcastContent valnoToContent = ViewLookup.findChildViewById(id, view);
            if (valnoToContent == null) {
                break missingId;
            }
            // Reached only once valnoToContent was found; if svga_view is then missing, id has
            // been overwritten and the message names svga_view.
            id = R.id.svga_view;
            SvgaNetView svgaView = ViewLookup.findChildViewById(id, view);
            if (svgaView == null) {
                break missingId;
            }
            // The cast comes last, so a missing child is reported before a root of the wrong type
            // is noticed.
            return new AnimationLuckyBagBroadcastContentBinding((ConstraintLayout) view, valnoToContent, svgaView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
