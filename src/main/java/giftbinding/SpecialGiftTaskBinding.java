package giftbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;

/**
 * Binds the views of layout special_gift_task; bind fails with the id of the first missing view.
 */
public final class SpecialGiftTaskBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public SpecialGiftTaskBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SpecialGiftTaskBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SpecialGiftTaskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.special_gift_task, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SpecialGiftTaskBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new SpecialGiftTaskBinding((ConstraintLayout) view);
    }
}
