/*
 * Inflates or wraps the lucky bag broadcast layout and exposes its ConstraintLayout root and four
 * child views as final fields. Both inflate overloads inflate without attaching, add the view to
 * parent only when asked, and then go through bind. Every binding is therefore built by the same
 * lookups.
 */
package itembinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import views.ViewLookup;

/**
 * Binds the views of layout animation_broadcast_lucky_bag; bind fails with the id of the first missing view.
 */
public final class AnimationBroadcastLuckyBagBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar avatar;
    public final TextView nickName;
    public final TextView amount;
    public final View contentRoot;

    public AnimationBroadcastLuckyBagBinding(ConstraintLayout rootView, VAvatar avatar, TextView nickName, TextView amount, View contentRoot) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nickName = nickName;
        this.amount = amount;
        this.contentRoot = contentRoot;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent and no attaching, the inflated root gets no layout params from a parent, so
     * the caller must add it to a container.
     */
    public static AnimationBroadcastLuckyBagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AnimationBroadcastLuckyBagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView afterwards keeps the returned view the layout's own
        // root rather than parent. A true attachToParent needs a non-null parent.
        View view = inflater.inflate(R.layout.animation_broadcast_lucky_bag, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AnimationBroadcastLuckyBagBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // The labeled block jumps to the throw on the first null lookup; reaching its end returns
        // the binding. Lookups run in field order, so if both avatar and amount are missing, the
        // message names avatar.
        missingId: {
            id = R.id.avatar;
            VAvatar avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.nick_name;
            TextView nickName = ViewLookup.findChildViewById(id, view);
            if (nickName == null) {
                break missingId;
            }
            id = R.id.amount;
            TextView amount = ViewLookup.findChildViewById(id, view);
            if (amount == null) {
                break missingId;
            }
            id = R.id.content_root;
            View contentRoot = ViewLookup.findChildViewById(id, view);
            if (contentRoot == null) {
                break missingId;
            }
            // The cast requires the layout's top view to be a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new AnimationBroadcastLuckyBagBinding((ConstraintLayout) view, avatar, nickName, amount, contentRoot);
        }
        // The id held at the break becomes its full resource name for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
