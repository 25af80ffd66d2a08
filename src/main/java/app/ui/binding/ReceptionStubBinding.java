/*
 * Binds reception_stub: a FrameLayout root holding a LinearLayout and two TextViews. The inflate
 * methods create the root and call bind. bind resolves each child by id and returns a filled
 * binding, or throws naming the first id that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout reception_stub; bind fails with the id of the first missing view.
 */
public final class ReceptionStubBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout container;
    public final TextView tipText;
    public final TextView timerText;

    public ReceptionStubBinding(FrameLayout rootView, LinearLayout container, TextView tipText, TextView timerText) {
        this.rootView = rootView;
        this.container = container;
        this.tipText = tipText;
        this.timerText = timerText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ReceptionStubBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because addView is called on it. The
     * inflater is told not to attach, so the root is added exactly once.
     */
    public static ReceptionStubBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.reception_stub, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The lookup order is container, tip_text, timer_text. The root is cast to FrameLayout without
     * a check, so a root of any other type raises ClassCastException rather than the missing-view
     * error.
     */
    public static ReceptionStubBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewLookup.findChildViewById(id, view);
            if (container == null) {
                break missingId;
            }
            id = R.id.tip_text;
            TextView tipText = ViewLookup.findChildViewById(id, view);
            if (tipText == null) {
                break missingId;
            }
            id = R.id.timer_text;
            TextView timerText = ViewLookup.findChildViewById(id, view);
            if (timerText == null) {
                break missingId;
            }
            return new ReceptionStubBinding((FrameLayout) view, container, tipText, timerText);
        }
        // Reached only through break, when id names the lookup that returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
