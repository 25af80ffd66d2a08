/*
 * Holds the avatar and two text views of a ConstraintLayout row, so callers reach them as fields
 * rather than through repeated lookups. inflate builds the kick_record_item layout and passes it
 * to bind. bind finds the three children in order, throws on the first one absent and always
 * records variant 0. The public constructor lets a caller name any variant for a view tree it has
 * already resolved.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;

import views.ViewLookup;

/**
 * View binding shared by several layouts; {@link #variant} tells which one it was made for.
 */
public final class AvatarTextBinding implements ViewBinding {
    public final int variant;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final VAvatar avatar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView descText;

    public AvatarTextBinding(
        @NonNull ConstraintLayout root,
        @NonNull VAvatar avatar,
        @NonNull TextView nameText,
        @NonNull TextView descText,
        int variant
    ) {
        this.variant = variant;
        this.root = root;
        this.avatar = avatar;
        this.nameText = nameText;
        this.descText = descText;
    }

    /** The kick record row: the kicked user's avatar, short id (descText) and date (nameText). */
    @NonNull
    public static AvatarTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params; the view
        // is then added by hand only when asked, so a null parent with attachToParent true throws
        // at addView.
        View view = inflater.inflate(R.layout.kick_record_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static AvatarTextBinding bind(@NonNull View view) {
        int id;
        // Each break leaves the block with id still holding the view that was not found, so the
        // message after it names that one; reaching the return means all three were present.
        missingId: {
            id = R.id.avatar;
            VAvatar avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView nameText = ViewLookup.findChildViewById(id, view);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.desc_text;
            TextView descText = ViewLookup.findChildViewById(id, view);
            if (descText == null) {
                break missingId;
            }
            // The cast requires the inflated root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new AvatarTextBinding((ConstraintLayout) view, avatar, nameText, descText, 0);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        // Both branches return root, so the result is the same whatever variant holds.
        switch (variant) {
            case 0: return root;
            default: return root;
        }
    }
}
