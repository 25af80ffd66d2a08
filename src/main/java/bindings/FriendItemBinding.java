/*
 * Binds layout family_star_item to an avatar, a container view, a nickname text view and a rank
 * icon. inflate creates the tree detached, adds it to parent only when asked, and passes it to
 * bind. bind checks the four ids in a fixed order. It returns a binding with every field non-null,
 * or throws a NullPointerException naming the first id not found.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import views.ViewLookup;

/**
 * Binds the views of layout family_star_item; bind fails with the id of the first missing view.
 */
public final class FriendItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar avatar;
    /**
     * Held as plain View, so any view class with the id container_item satisfies the lookup.
     */
    public final View containerItem;
    public final TextView nickname;
    public final ImageView rankIcon;

    public FriendItemBinding(ConstraintLayout rootView, VAvatar avatar, View containerItem, TextView nickname, ImageView rankIcon) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.containerItem = containerItem;
        this.nickname = nickname;
        this.rankIcon = rankIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FriendItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FriendItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout inflated is family_star_item. Inflation never attaches, so parent must be
        // non-null when attachToParent is true, because addView is called on it.
        View view = inflater.inflate(R.layout.family_star_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FriendItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // Order is avatar, container_item, nickname, rank_icon. If both nickname and rank_icon
            // are absent, the message names nickname, since the block exits at the first null.
            id = R.id.avatar;
            VAvatar avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.container_item;
            View containerItem = ViewLookup.findChildViewById(id, view);
            if (containerItem == null) {
                break missingId;
            }
            id = R.id.nickname;
            TextView nickname = ViewLookup.findChildViewById(id, view);
            if (nickname == null) {
                break missingId;
            }
            id = R.id.rank_icon;
            ImageView rankIcon = ViewLookup.findChildViewById(id, view);
            if (rankIcon == null) {
                break missingId;
            }
            // The root is cast unchecked, so family_star_item's root must be a ConstraintLayout or
            // a ClassCastException follows.
            return new FriendItemBinding((ConstraintLayout) view, avatar, containerItem, nickname, rankIcon);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
