package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Emotion tab page header: title container with title, lock icon and the allowed-state text.
 */
public final class EmotionTabBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout titleContainer;
    public final TextView titleView;
    public final ImageView lockView;
    public final TextView textView;

    public EmotionTabBinding(ConstraintLayout rootView, FrameLayout titleContainer, TextView titleView, ImageView lockView, TextView textView) {
        this.rootView = rootView;
        this.titleContainer = titleContainer;
        this.titleView = titleView;
        this.lockView = lockView;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EmotionTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EmotionTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.emotion_tab, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static EmotionTabBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.title_container;
            FrameLayout titleContainer = ViewLookup.findChildViewById(id, view);
            if (titleContainer == null) {
                break missingId;
            }
            id = R.id.title_view;
            TextView titleView = ViewLookup.findChildViewById(id, view);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.lock_view;
            ImageView lockView = ViewLookup.findChildViewById(id, view);
            if (lockView == null) {
                break missingId;
            }
            id = R.id.text_view;
            TextView textView = ViewLookup.findChildViewById(id, view);
            if (textView == null) {
                break missingId;
            }
            return new EmotionTabBinding((ConstraintLayout) view, titleContainer, titleView, lockView, textView);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
