package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout reg_profile for its screen; bind fails with the id of the first missing view.
 */
public final class RegProfileBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivAvatar;

    public RegProfileBinding(ConstraintLayout rootView, ImageView ivAvatar) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RegProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RegProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.reg_profile, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RegProfileBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewLookup.findChildViewById(id, view);
            if (ivAvatar == null) {
                break missingId;
            }
            return new RegProfileBinding((ConstraintLayout) view, ivAvatar);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
