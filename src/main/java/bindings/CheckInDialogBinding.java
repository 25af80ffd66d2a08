/*
 * Binds layout check_in_dialog to a close button, two icons, two LinearLayout rows and a receive
 * text view. inflate creates the tree without attaching it, adds it to parent when asked, and then
 * calls bind. bind looks the six ids up in a fixed order. It returns a binding only if all six are
 * found; otherwise it throws a NullPointerException naming the first missing id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout check_in_dialog; bind fails with the id of the first missing view.
 */
public final class CheckInDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * closeButton, iconLeft and iconRight are typed as plain View, so any view class carrying
     * those ids is accepted.
     */
    public final View closeButton;
    public final View iconLeft;
    public final View iconRight;
    public final LinearLayout llFirstLineContainer;
    public final LinearLayout llSecondLineContainer;
    public final TextView tvReceive;

    public CheckInDialogBinding(ConstraintLayout rootView, View closeButton, View iconLeft, View iconRight, LinearLayout llFirstLineContainer, LinearLayout llSecondLineContainer, TextView tvReceive) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.llFirstLineContainer = llFirstLineContainer;
        this.llSecondLineContainer = llSecondLineContainer;
        this.tvReceive = tvReceive;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CheckInDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; addView needs a non-null parent whenever attachToParent is true.
     */
    public static CheckInDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.check_in_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CheckInDialogBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Order is close_button, icon_left, icon_right, ll_first_line_container,
        // ll_second_line_container, tv_receive. For example, if only the two row containers are
        // missing, the exception names ll_first_line_container, and tv_receive is never looked up.
        missingId: {
            id = R.id.close_button;
            View closeButton = ViewLookup.findChildViewById(id, view);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.icon_left;
            View iconLeft = ViewLookup.findChildViewById(id, view);
            if (iconLeft == null) {
                break missingId;
            }
            id = R.id.icon_right;
            View iconRight = ViewLookup.findChildViewById(id, view);
            if (iconRight == null) {
                break missingId;
            }
            id = R.id.ll_first_line_container;
            LinearLayout llFirstLineContainer = ViewLookup.findChildViewById(id, view);
            if (llFirstLineContainer == null) {
                break missingId;
            }
            id = R.id.ll_second_line_container;
            LinearLayout llSecondLineContainer = ViewLookup.findChildViewById(id, view);
            if (llSecondLineContainer == null) {
                break missingId;
            }
            id = R.id.tv_receive;
            TextView tvReceive = ViewLookup.findChildViewById(id, view);
            if (tvReceive == null) {
                break missingId;
            }
            // Reached only after all six checks pass. The root is then cast without a check, so a
            // root that is not a ConstraintLayout throws ClassCastException.
            return new CheckInDialogBinding((ConstraintLayout) view, closeButton, iconLeft, iconRight, llFirstLineContainer, llSecondLineContainer, tvReceive);
        }
        // Only a break reaches this point, with id still holding the lookup that failed.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
