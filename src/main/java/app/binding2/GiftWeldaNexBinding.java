package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout gift_welda_nex for its screen; bind fails with the id of the first missing view.
 */
public final class GiftWeldaNexBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View avatar;
    public final TextView nickname;

    public GiftWeldaNexBinding(ConstraintLayout rootView, View avatar, TextView nickname) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nickname = nickname;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GiftWeldaNexBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GiftWeldaNexBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.gift_welda_nex, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static GiftWeldaNexBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.avatar;
            View avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.nickname;
            TextView nickname = ViewLookup.findChildViewById(id, view);
            if (nickname == null) {
                break missingId;
            }
            return new GiftWeldaNexBinding((ConstraintLayout) view, avatar, nickname);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
