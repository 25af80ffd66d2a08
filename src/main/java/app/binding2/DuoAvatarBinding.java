package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout duo_avatar for its screen; bind fails with the id of the first missing view.
 */
public final class DuoAvatarBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public DuoAvatarBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DuoAvatarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DuoAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.duo_avatar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DuoAvatarBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new DuoAvatarBinding((ConstraintLayout) view);
    }
}
