/*
 * Wraps a FrameLayout root and its single image view. bind throws if iv_emotion is absent rather
 * than returning a binding with a null image.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * One emotion cell.
 */
public final class EmotionLayoutBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final VImageView ivEmotion;

    public EmotionLayoutBinding(FrameLayout rootView, VImageView ivEmotion) {
        this.rootView = rootView;
        this.ivEmotion = ivEmotion;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static EmotionLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EmotionLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent only shapes the LayoutParams. Attaching happens below when requested, and needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.emotion_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Only one lookup, but the labeled-block form matches the larger bindings, and a miss still
     * names iv_emotion.
     */
    public static EmotionLayoutBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.iv_emotion;
            VImageView ivEmotion = ViewLookup.findChildViewById(id, view);
            if (ivEmotion == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a FrameLayout.
            return new EmotionLayoutBinding((FrameLayout) view, ivEmotion);
        }
        // Only reached when iv_emotion is missing, so the message always names that id.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
