package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout new_user_reward for its screen; bind fails with the id of the first missing view.
 */
public final class NewUserRewardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public NewUserRewardBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NewUserRewardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewUserRewardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.new_user_reward, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static NewUserRewardBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new NewUserRewardBinding((ConstraintLayout) view);
    }
}
