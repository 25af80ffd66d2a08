/*
 * Binds the invite row of multi_type_adapter_19 and exposes its avatar, invite button, two level
 * icons, id and name texts and a medal icon. The inflate overloads pass the inflated root to
 * bind(), which resolves seven ids in order and constructs the binding only if all are present.
 * Field names do not match the layout ids they are read from, so a view must be traced through
 * bind() to its id. A missing view throws with the resource name of the id that failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * View binding of R.layout.multi_type_adapter_19: the views its callers read, found by id in bind().
 */
public final class InviteUserItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final VAvatar avatarUser;

    public final Button btnInvite;

    public final ImageView ivUserLevel;

    public final ImageView ivWealthLevel;

    public final TextView tvId;

    public final TextView tvName;

    public final VImageView vivRoomMemberMedalIcon;

    /**
     * Parameters follow the order of the lookups in bind(); each value is stored as is, with no
     * null check.
     */
    public InviteUserItemBinding(ConstraintLayout rootView, VAvatar avatarUser, Button btnInvite, ImageView ivUserLevel, ImageView ivWealthLevel, TextView tvId, TextView tvName, VImageView vivRoomMemberMedalIcon) {
        this.rootView = rootView;
        this.avatarUser = avatarUser;
        this.btnInvite = btnInvite;
        this.ivUserLevel = ivUserLevel;
        this.ivWealthLevel = ivWealthLevel;
        this.tvId = tvId;
        this.tvName = tvName;
        this.vivRoomMemberMedalIcon = vivRoomMemberMedalIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the row keeps none of its root layout params until some
     * container adds it.
     */
    public static InviteUserItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InviteUserItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static InviteUserItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the row's root rather than parent, which the
        // cast in bind() relies on; attaching with a null parent would fail at addView.
        View view = inflater.inflate(R.layout.multi_type_adapter_19, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static InviteUserItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Every lookup breaks to the same exit, so only the first id that resolves to null is
        // reported.
        missingId: {
            // avatarUser is read from avatar_5, and btnInvite from find_child_view2 below;
            // renaming either layout id means changing these lookups, not the fields.
            id = R.id.avatar_5;
            VAvatar avatarUser = ViewLookup.findChildViewById(id, view);
            if (avatarUser == null) {
                break missingId;
            }
            id = R.id.find_child_view2;
            Button btnInvite = ViewLookup.findChildViewById(id, view);
            if (btnInvite == null) {
                break missingId;
            }
            // The two level icons map to sendernicknameicon1 for the user level and
            // sendernicknameicon2 for the wealth level.
            id = R.id.sendernicknameicon1;
            ImageView ivUserLevel = ViewLookup.findChildViewById(id, view);
            if (ivUserLevel == null) {
                break missingId;
            }
            id = R.id.sendernicknameicon2;
            ImageView ivWealthLevel = ViewLookup.findChildViewById(id, view);
            if (ivWealthLevel == null) {
                break missingId;
            }
            // tvId, tvName and the medal icon come from find_child_view5, name_view_4 and
            // multi_type_v_image_view_5.
            id = R.id.find_child_view5;
            TextView tvId = ViewLookup.findChildViewById(id, view);
            if (tvId == null) {
                break missingId;
            }
            id = R.id.name_view_4;
            TextView tvName = ViewLookup.findChildViewById(id, view);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.multi_type_v_image_view_5;
            VImageView vivRoomMemberMedalIcon = ViewLookup.findChildViewById(id, view);
            if (vivRoomMemberMedalIcon == null) {
                break missingId;
            }
            // Built only when all seven lookups succeed; the row root must be a ConstraintLayout
            // for the cast.
            return new InviteUserItemBinding((ConstraintLayout) view, avatarUser, btnInvite, ivUserLevel, ivWealthLevel, tvId, tvName, vivRoomMemberMedalIcon);
        }
        // The message gives the layout id name, such as avatar_5, not the field name, so it must
        // be mapped back through the lookups above.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
