/*
 * Wraps the item_friend layout, whose two required children are both SVGAImageView. inflate builds
 * the views, and bind looks up svga_net_view then svga_dialog under a ConstraintLayout root. A
 * missing child makes bind throw a NullPointerException with that child's full resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.opensource.svgaplayer.SVGAImageView;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout item_friend; bind fails with the id of the first missing view.
 */
public final class ItemFriendBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SVGAImageView svgaNetView;
    public final SVGAImageView svgaDialog;

    public ItemFriendBinding(ConstraintLayout rootView, SVGAImageView svgaNetView, SVGAImageView svgaDialog) {
        this.rootView = rootView;
        this.svgaNetView = svgaNetView;
        this.svgaDialog = svgaDialog;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemFriendBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the three-argument form never reaches addView.
        return inflate(inflater, null, false);
    }

    public static ItemFriendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false, so addView below is the only attach step; it needs parent non-null when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.item_friend, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemFriendBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.svga_net_view;
            SVGAImageView svgaNetView = ViewLookup.findChildViewById(id, view);
            if (svgaNetView == null) {
                break missingId;
            }
            id = R.id.svga_dialog;
            SVGAImageView svgaDialog = ViewLookup.findChildViewById(id, view);
            if (svgaDialog == null) {
                break missingId;
            }
            return new ItemFriendBinding((ConstraintLayout) view, svgaNetView, svgaDialog);
        }
        // If svga_net_view is missing, svga_dialog is not looked up and the message names
        // svga_net_view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
