/*
 * Wraps the fragment_reward_preview layout, whose binding holds only its ConstraintLayout root.
 * inflate builds the view and passes it to bind, which checks for null and casts without looking
 * up any child.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;

/**
 * Binds the views of layout fragment_reward_preview; bind fails with the id of the first missing view.
 */
public final class FragmentRewardPreviewBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public FragmentRewardPreviewBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentRewardPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRewardPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_reward_preview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentRewardPreviewBinding bind(View view) {
        if (view == null) {
            // Without this check a null view would cast without error and yield a binding whose
            // root is null.
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
        return new FragmentRewardPreviewBinding((ConstraintLayout) view);
    }
}
