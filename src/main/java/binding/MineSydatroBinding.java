/*
 * Binds the card inflated from layout mine_sydatro to typed fields. inflate builds the view tree
 * without attaching it, adds it to the parent only on request, then hands it to bind. bind looks
 * up the medal image and the two text views in a fixed order. It either returns a binding whose
 * fields are all non-null or throws a NullPointerException naming the first id it could not find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * The Mine screen's aristocracy (sydatro) card (included as sydatro).
 */
public final class MineSydatroBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VImageView ivLevelMedal;
    public final TextView titleText;
    public final TextView subtitleText;

    public MineSydatroBinding(ConstraintLayout rootView, VImageView ivLevelMedal, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.ivLevelMedal = ivLevelMedal;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add getRoot() to a container
     * itself.
     */
    public static MineSydatroBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and addView runs only when attachToParent is
     * true, so parent must be non-null in that case or the call throws.
     */
    public static MineSydatroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.mine_sydatro, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MineSydatroBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Lookups run in the order medal, title, subtitle, and the first null breaks out of the
        // block, so later ids are never looked up and the constructor is skipped.
        missingId: {
            id = R.id.iv_level_medal;
            VImageView ivLevelMedal = ViewLookup.findChildViewById(id, view);
            if (ivLevelMedal == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewLookup.findChildViewById(id, view);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewLookup.findChildViewById(id, view);
            if (subtitleText == null) {
                break missingId;
            }
            // The root is cast without a check, so a layout whose root is not a ConstraintLayout
            // fails here with ClassCastException.
            return new MineSydatroBinding((ConstraintLayout) view, ivLevelMedal, titleText, subtitleText);
        }
        // Reached only through a break. The label and this local share a name legally because
        // labels and variables live in separate namespaces.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
