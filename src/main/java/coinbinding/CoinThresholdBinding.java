/*
 * Gives typed access to the coin_threshold layout: inflate builds the view unattached, adds it to
 * the parent when asked, and passes it to bind, which finds the input EditText by id and pairs it
 * with the root cast to ConstraintLayout.
 */
package coinbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout coin_threshold; bind fails with the id of the first missing view.
 */
public final class CoinThresholdBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText input;

    public CoinThresholdBinding(ConstraintLayout rootView, EditText input) {
        this.rootView = rootView;
        this.input = input;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CoinThresholdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CoinThresholdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding afterwards returns the layout's own root; passing true
        // here would return the parent instead.
        View view = inflater.inflate(R.layout.coin_threshold, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CoinThresholdBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.input;
            EditText input = ViewLookup.findChildViewById(id, view);
            if (input == null) {
                // Leaves the labelled block, skipping the return, so control reaches the throw
                // with id still holding the missing view's id.
                break missingId;
            }
            return new CoinThresholdBinding((ConstraintLayout) view, input);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
