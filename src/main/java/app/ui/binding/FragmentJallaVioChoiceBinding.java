/*
 * Binds the fragment_jalla_vio_choice layout to final fields: the root plus eleven child views.
 * The children are an opponent avatar, name and id, a gift image, the user's own avatar, name and
 * id, three choice images and tv_pk. inflate creates the tree and passes it to bind, which
 * resolves the children in that same order and constructs the binding only after all eleven are
 * found. The first absent child stops the lookup, and nothing is returned in that case.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * Rock-paper-scissors challenge dialog: both players, the gift, the three choices and the accept button.
 */
public final class FragmentJallaVioChoiceBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar opponentAvatar;
    public final TextView opponentName;
    public final TextView opponentId;
    public final VImageView vivGift;
    public final VAvatar myAvatar;
    public final TextView myName;
    public final TextView myId;
    /**
     * The three choice images are held as separate fields. Nothing here groups or indexes them, so
     * callers address each one by its field.
     */
    public final ImageView ivFirstChoice;
    public final ImageView ivSecondChoice;
    public final ImageView ivThirdChoice;
    public final TextView tvPk;

    /**
     * Arguments come in the same order as the lookups in bind and are stored unchanged. None is
     * null-checked here, so only bind guarantees that the fields are non-null.
     */
    public FragmentJallaVioChoiceBinding(ConstraintLayout rootView, VAvatar opponentAvatar, TextView opponentName, TextView opponentId, VImageView vivGift, VAvatar myAvatar, TextView myName, TextView myId, ImageView ivFirstChoice, ImageView ivSecondChoice, ImageView ivThirdChoice, TextView tvPk) {
        this.rootView = rootView;
        this.opponentAvatar = opponentAvatar;
        this.opponentName = opponentName;
        this.opponentId = opponentId;
        this.vivGift = vivGift;
        this.myAvatar = myAvatar;
        this.myName = myName;
        this.myId = myId;
        this.ivFirstChoice = ivFirstChoice;
        this.ivSecondChoice = ivSecondChoice;
        this.ivThirdChoice = ivThirdChoice;
        this.tvPk = tvPk;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentJallaVioChoiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentJallaVioChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. Attaching goes through addView, so the returned value is
        // the inflated root in both cases.
        View view = inflater.inflate(R.layout.fragment_jalla_vio_choice, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentJallaVioChoiceBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            // Opponent views are resolved before the user's own. With both opponent_avatar and
            // my_avatar absent, the message names opponent_avatar.
            id = R.id.opponent_avatar;
            VAvatar opponentAvatar = ViewLookup.findChildViewById(id, view);
            if (opponentAvatar == null) {
                break missingId;
            }
            id = R.id.opponent_name;
            TextView opponentName = ViewLookup.findChildViewById(id, view);
            if (opponentName == null) {
                break missingId;
            }
            id = R.id.opponent_id;
            TextView opponentId = ViewLookup.findChildViewById(id, view);
            if (opponentId == null) {
                break missingId;
            }
            id = R.id.viv_gift;
            VImageView vivGift = ViewLookup.findChildViewById(id, view);
            if (vivGift == null) {
                break missingId;
            }
            id = R.id.my_avatar;
            VAvatar myAvatar = ViewLookup.findChildViewById(id, view);
            if (myAvatar == null) {
                break missingId;
            }
            id = R.id.my_name;
            TextView myName = ViewLookup.findChildViewById(id, view);
            if (myName == null) {
                break missingId;
            }
            id = R.id.my_id;
            TextView myId = ViewLookup.findChildViewById(id, view);
            if (myId == null) {
                break missingId;
            }
            // The choice images are checked first to third. tv_pk is the last lookup, so it is
            // reported only when every other child exists.
            id = R.id.iv_first_choice;
            ImageView ivFirstChoice = ViewLookup.findChildViewById(id, view);
            if (ivFirstChoice == null) {
                break missingId;
            }
            id = R.id.iv_second_choice;
            ImageView ivSecondChoice = ViewLookup.findChildViewById(id, view);
            if (ivSecondChoice == null) {
                break missingId;
            }
            id = R.id.iv_third_choice;
            ImageView ivThirdChoice = ViewLookup.findChildViewById(id, view);
            if (ivThirdChoice == null) {
                break missingId;
            }
            id = R.id.tv_pk;
            TextView tvPk = ViewLookup.findChildViewById(id, view);
            if (tvPk == null) {
                break missingId;
            }
            // Reaching this line means every lookup returned non-null. The root cast requires the
            // layout root to be a ConstraintLayout and throws ClassCastException otherwise.
            return new FragmentJallaVioChoiceBinding((ConstraintLayout) view, opponentAvatar, opponentName, opponentId, vivGift, myAvatar, myName, myId, ivFirstChoice, ivSecondChoice, ivThirdChoice, tvPk);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
