/*
 * Inflates the emotion_view layout and binds its one required child, cover_view, into a binding
 * whose root is the layout's ConstraintLayout. Both inflate overloads end in bind, which can also
 * be called on a view inflated elsewhere; bind either returns a full binding or throws, naming the
 * missing id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout emotion_view; bind fails with the id of the first missing view.
 */
public final class EmotionViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View coverView;

    public EmotionViewBinding(ConstraintLayout rootView, View coverView) {
        this.rootView = rootView;
        this.coverView = coverView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EmotionViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EmotionViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the result is the layout's own root rather than
        // parent; parent still supplies layout parameters, and the addView below attaches the view
        // when asked. A true attachToParent needs a non-null parent.
        View view = inflater.inflate(R.layout.emotion_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static EmotionViewBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.cover_view;
            View coverView = ViewLookup.findChildViewById(id, view);
            if (coverView == null) {
                break missingId;
            }
            return new EmotionViewBinding((ConstraintLayout) view, coverView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
