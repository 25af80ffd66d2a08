package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;

/**
 * Binds the views of layout couple_upgrade_apply; bind fails with the id of the first missing view.
 */
public final class CoupleUpgradeApplyBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public CoupleUpgradeApplyBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CoupleUpgradeApplyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CoupleUpgradeApplyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.couple_upgrade_apply, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CoupleUpgradeApplyBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new CoupleUpgradeApplyBinding((ConstraintLayout) view);
    }
}
