package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout popup_text; bind fails with the id of the first missing view.
 */
public final class PopupTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View setTextSize;
    public final View paint;

    public PopupTextBinding(ConstraintLayout rootView, View setTextSize, View paint) {
        this.rootView = rootView;
        this.setTextSize = setTextSize;
        this.paint = paint;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PopupTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.popup_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PopupTextBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.set_text_size;
            View setTextSize = ViewLookup.findChildViewById(id, view);
            if (setTextSize == null) {
                break missingId;
            }
            id = R.id.paint;
            View paint = ViewLookup.findChildViewById(id, view);
            if (paint == null) {
                break missingId;
            }
            return new PopupTextBinding((ConstraintLayout) view, setTextSize, paint);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
