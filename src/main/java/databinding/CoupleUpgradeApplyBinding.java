/*
 * Gives typed access to six child views of couple_upgrade_apply under its ConstraintLayout root:
 * accept and decline buttons, face image, nickname, avatar and short-id text. Callers use one of
 * the inflate overloads, or bind on a view they already have. Every path goes through bind, so a
 * binding exists only when all six lookups succeeded.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;
import com.telvilia.widget.widget.view.VImageView;
import com.telvilia.widget.widget.view.VAvatar;

/**
 * Binds the views of layout couple_upgrade_apply; bind fails with the id of the first missing view.
 */
public final class CoupleUpgradeApplyBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView btnAccept;
    public final TextView btnDecline;
    public final VImageView faceImage;
    public final TextView nicknameText;
    public final VAvatar avatar;
    public final TextView shortIdText;

    public CoupleUpgradeApplyBinding(ConstraintLayout rootView, TextView btnAccept, TextView btnDecline, VImageView faceImage, TextView nicknameText, VAvatar avatar, TextView shortIdText) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.btnDecline = btnDecline;
        this.faceImage = faceImage;
        this.nicknameText = nicknameText;
        this.avatar = avatar;
        this.shortIdText = shortIdText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater ignores the layout_ attributes on the root element until
     * something later adds the view to a container.
     */
    public static CoupleUpgradeApplyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CoupleUpgradeApplyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The third argument is false, so inflation itself never attaches. A non-null parent only
        // supplies the layout params, and attaching is left to the explicit addView below.
        View view = inflater.inflate(R.layout.couple_upgrade_apply, parent, false);
        if (attachToParent) {
            // Attaching comes before bind, so if a child is missing, the exception is thrown after
            // the view is already inside parent.
            parent.addView(view);
        }
        return bind(view);
    }

    public static CoupleUpgradeApplyBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Lookups run in field order. If both btn_decline and avatar are absent, id still holds
        // btn_decline when the break fires, so only that name is reported.
        missingId: {
            id = R.id.btn_accept;
            TextView btnAccept = ViewLookup.findChildViewById(id, view);
            if (btnAccept == null) {
                break missingId;
            }
            id = R.id.btn_decline;
            TextView btnDecline = ViewLookup.findChildViewById(id, view);
            if (btnDecline == null) {
                break missingId;
            }
            id = R.id.face_image;
            VImageView faceImage = ViewLookup.findChildViewById(id, view);
            if (faceImage == null) {
                break missingId;
            }
            id = R.id.nickname_text;
            TextView nicknameText = ViewLookup.findChildViewById(id, view);
            if (nicknameText == null) {
                break missingId;
            }
            id = R.id.avatar;
            VAvatar avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.short_id_text;
            TextView shortIdText = ViewLookup.findChildViewById(id, view);
            if (shortIdText == null) {
                break missingId;
            }
            return new CoupleUpgradeApplyBinding((ConstraintLayout) view, btnAccept, btnDecline, faceImage, nicknameText, avatar, shortIdText);
        }
        // getResourceName gives the package:type/entry form of the id, which becomes the end of
        // the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
