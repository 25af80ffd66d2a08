/*
 * Wraps the mine layout's root and its single required child, return_gift_entry. Both inflate
 * overloads inflate without attaching, add the root to the parent by hand when asked, and pass the
 * root to bind.
 */
package minebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout mine; bind fails with the id of the first missing view.
 */
public final class MineBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View returnGiftEntry;

    public MineBinding(ConstraintLayout rootView, View returnGiftEntry) {
        this.rootView = rootView;
        this.returnGiftEntry = returnGiftEntry;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A null parent with attachToParent true fails at addView with a NullPointerException.
        View view = inflater.inflate(R.layout.mine, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MineBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // With only one required child the labelled block holds a single lookup; if it finds
        // nothing, id still holds R.id.return_gift_entry for the message.
        missingId: {
            id = R.id.return_gift_entry;
            View returnGiftEntry = ViewLookup.findChildViewById(id, view);
            if (returnGiftEntry == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new MineBinding((ConstraintLayout) view, returnGiftEntry);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
