/*
 * Binds the mute_duration layout's four required children under a ConstraintLayout root. Either
 * inflate overload builds the tree and passes its root to bind. bind looks the children up in
 * order and returns a binding of final references, or throws a NullPointerException naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.appbaseui.pickdate.wheelview.view.WheelView;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Mute duration dialog: the duration wheel, the count-down tip and the cancel/confirm buttons.
 */
public final class MuteDurationBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final WheelView wheelView;
    public final TextView countDownText;
    public final TextView cancel;
    public final TextView confirm;

    public MuteDurationBinding(ConstraintLayout rootView, WheelView wheelView, TextView countDownText, TextView cancel, TextView confirm) {
        this.rootView = rootView;
        this.wheelView = wheelView;
        this.countDownText = countDownText;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root is neither attached nor given layout params
     * from a parent.
     */
    public static MuteDurationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Because attachToRoot is passed false, the layout root comes back for bind to cast; attaching
     * happens afterwards, so attachToParent true needs a non-null parent.
     */
    public static MuteDurationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.mute_duration, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MuteDurationBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // If cancel is absent, id is left at R.id.cancel, the block ends there and confirm is
        // never looked up.
        missingId: {
            id = R.id.wheel_view;
            WheelView wheelView = ViewLookup.findChildViewById(id, view);
            if (wheelView == null) {
                break missingId;
            }
            id = R.id.count_down_text;
            TextView countDownText = ViewLookup.findChildViewById(id, view);
            if (countDownText == null) {
                break missingId;
            }
            id = R.id.cancel;
            TextView cancel = ViewLookup.findChildViewById(id, view);
            if (cancel == null) {
                break missingId;
            }
            id = R.id.confirm;
            TextView confirm = ViewLookup.findChildViewById(id, view);
            if (confirm == null) {
                break missingId;
            }
            // Reached only when all four lookups returned non-null; the cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new MuteDurationBinding((ConstraintLayout) view, wheelView, countDownText, cancel, confirm);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
