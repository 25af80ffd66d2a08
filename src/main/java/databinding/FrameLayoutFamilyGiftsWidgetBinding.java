package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;

/**
 * Binds the views of layout frame_layout_family_gifts_widget; bind fails with the id of the first missing view.
 */
public final class FrameLayoutFamilyGiftsWidgetBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public FrameLayoutFamilyGiftsWidgetBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FrameLayoutFamilyGiftsWidgetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameLayoutFamilyGiftsWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.frame_layout_family_gifts_widget, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FrameLayoutFamilyGiftsWidgetBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new FrameLayoutFamilyGiftsWidgetBinding((ConstraintLayout) view);
    }
}
