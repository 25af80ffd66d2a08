/*
 * Exposes the invite_mic_dialog layout as typed fields: a VAvatar and three TextViews under a
 * ConstraintLayout root. The inflate overloads create the view and call bind. bind finds the
 * children in order and throws on the first missing one, naming its resource id.
 */
package app.ui.binding;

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
 * Reception invite-to-mic dialog: the inviting user's avatar, nickname and id.
 */
public final class InviteMicDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar ivAvatar;
    public final TextView tvNickName;
    public final TextView tvId;
    public final TextView tvInvite;

    /**
     * The three TextView parameters share a type, so their order (nick name, id, invite) must
     * match the call in bind; a swap compiles but sends text to the wrong view.
     */
    public InviteMicDialogBinding(ConstraintLayout rootView, VAvatar ivAvatar, TextView tvNickName, TextView tvId, TextView tvInvite) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvNickName = tvNickName;
        this.tvId = tvId;
        this.tvInvite = tvInvite;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static InviteMicDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the parent must be non-null; the view is attached before bind,
     * so it stays attached if bind throws.
     */
    public static InviteMicDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.invite_mic_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static InviteMicDialogBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            VAvatar ivAvatar = ViewLookup.findChildViewById(id, view);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tv_nick_name;
            TextView tvNickName = ViewLookup.findChildViewById(id, view);
            if (tvNickName == null) {
                break missingId;
            }
            id = R.id.tv_id;
            TextView tvId = ViewLookup.findChildViewById(id, view);
            if (tvId == null) {
                break missingId;
            }
            // tv_invite is the last required lookup; if only it is missing, the three earlier
            // lookups succeed and the message names tv_invite.
            id = R.id.tv_invite;
            TextView tvInvite = ViewLookup.findChildViewById(id, view);
            if (tvInvite == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout only after all four children are found; another
            // root type throws ClassCastException here.
            return new InviteMicDialogBinding((ConstraintLayout) view, ivAvatar, tvNickName, tvId, tvInvite);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
