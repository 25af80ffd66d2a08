package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;

/**
 * Binds the views of layout moment_comment_list; bind fails with the id of the first missing view.
 */
public final class MomentCommentListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public MomentCommentListBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MomentCommentListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MomentCommentListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.moment_comment_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MomentCommentListBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new MomentCommentListBinding((ConstraintLayout) view);
    }
}
