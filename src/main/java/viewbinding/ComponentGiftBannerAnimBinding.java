/*
 * Gives callers typed access to the root, the extra frame and the gift-quantity text of an
 * inflated component_gift_banner_anim tree. Both inflate overloads end in bind, which looks the
 * two children up under the root in a fixed order. The binding is built only when every lookup
 * succeeds.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout component_gift_banner_anim; bind fails with the id of the first missing view.
 */
public final class ComponentGiftBannerAnimBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout extra;
    public final TextView tvGiftQuantity;

    public ComponentGiftBannerAnimBinding(ConstraintLayout rootView, FrameLayout extra, TextView tvGiftQuantity) {
        this.rootView = rootView;
        this.extra = extra;
        this.tvGiftQuantity = tvGiftQuantity;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and is not attached
     * anywhere.
     */
    public static ComponentGiftBannerAnimBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ComponentGiftBannerAnimBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params suited to it. Attaching is left
        // to addView, and bind runs after that.
        View view = inflater.inflate(R.layout.component_gift_banner_anim, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ComponentGiftBannerAnimBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each failed lookup breaks out with id still holding that view's id. For example, if
        // extra is found but tv_gift_quantity is not, id is R.id.tv_gift_quantity and the message
        // names it.
        missingId: {
            id = R.id.extra;
            FrameLayout extra = ViewLookup.findChildViewById(id, view);
            if (extra == null) {
                break missingId;
            }
            id = R.id.tv_gift_quantity;
            TextView tvGiftQuantity = ViewLookup.findChildViewById(id, view);
            if (tvGiftQuantity == null) {
                break missingId;
            }
            // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ComponentGiftBannerAnimBinding((ConstraintLayout) view, extra, tvGiftQuantity);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
