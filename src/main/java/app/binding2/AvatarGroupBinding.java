/*
 * Binds the avatar_group layout. inflate creates the view, adds it to a parent when asked, and
 * hands it to bind. bind looks up the three required VAvatar children and wraps them with the root
 * ConstraintLayout. A missing child stops binding with a NullPointerException that names the
 * resource ID not found. bind always sets kind to 0.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VAvatar;

public final class AvatarGroupBinding implements ViewBinding {

    public final int kind;
    public final ConstraintLayout rootLayout;
    public final VAvatar avatarLeft;
    public final VAvatar avatarCenter;
    public final VAvatar avatarRight;

    public AvatarGroupBinding(ConstraintLayout rootLayout, VAvatar avatarLeft, VAvatar avatarCenter, VAvatar avatarRight, int kind) {
        this.kind = kind;
        this.rootLayout = rootLayout;
        this.avatarLeft = avatarLeft;
        this.avatarCenter = avatarCenter;
        this.avatarRight = avatarRight;
    }

    @Override
    public View getRoot() {
        return switch (kind) {
            case 0 -> rootLayout;
            default -> rootLayout;
        };
    }

    public static AvatarGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets the parent but never attaches, so the parent only supplies layout
     * parameters. Attaching happens through addView, which needs a non-null parent whenever
     * attachToParent is true.
     */
    public static AvatarGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.avatar_group, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AvatarGroupBinding bind(View view) {
        int id;
        // id holds the ID being tried, so after a break it names the first missing child in left,
        // center, right order.
        missingId: {
            id = R.id.avatar_left;
            VAvatar avatarLeft = ViewLookup.findChildViewById(id, view);
            if (avatarLeft == null) {
                break missingId;
            }
            id = R.id.avatar_center;
            VAvatar avatarCenter = ViewLookup.findChildViewById(id, view);
            if (avatarCenter == null) {
                break missingId;
            }
            id = R.id.avatar_right;
            VAvatar avatarRight = ViewLookup.findChildViewById(id, view);
            if (avatarRight == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new AvatarGroupBinding((ConstraintLayout) view, avatarLeft, avatarCenter, avatarRight, 0);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
