/*
 * Binds duo_avatar: two VAvatar views under a ConstraintLayout root, plus an int variant that bind
 * always sets to 0. inflate passes the view to bind, which throws naming first_avatar or
 * second_avatar_2, whichever it finds missing first.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;

import views.ViewLookup;

/**
 * Binds the views of layout duo_avatar; callers may also build it from views they looked up themselves.
 */
public final class DuoAvatarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar firstAvatar;
    public final VAvatar secondAvatar;
    /**
     * bind fixes this at 0; only a direct constructor call can store another value.
     */
    public final int variant;

    public DuoAvatarBinding(ConstraintLayout rootView, VAvatar firstAvatar, VAvatar secondAvatar, int variant) {
        this.rootView = rootView;
        this.firstAvatar = firstAvatar;
        this.secondAvatar = secondAvatar;
        this.variant = variant;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DuoAvatarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach off and adds the view itself when asked, so attachToParent true
     * requires a non-null parent.
     */
    public static DuoAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.duo_avatar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DuoAvatarBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.first_avatar;
            VAvatar firstAvatar = ViewLookup.findChildViewById(id, view);
            if (firstAvatar == null) {
                break missingId;
            }
            // The second avatar is looked up only after the first is found, so a layout missing
            // both reports first_avatar.
            id = R.id.second_avatar_2;
            VAvatar secondAvatar = ViewLookup.findChildViewById(id, view);
            if (secondAvatar == null) {
                break missingId;
            }
            // The literal 0 becomes the variant of every binding made through bind or inflate.
            return new DuoAvatarBinding((ConstraintLayout) view, firstAvatar, secondAvatar, 0);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
