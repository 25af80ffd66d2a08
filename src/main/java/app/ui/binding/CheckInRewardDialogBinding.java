/*
 * Holds typed references to the check-in reward dialog's check icon and text, reward image and
 * text, and get button. inflate builds the tree and hands it to bind. The binding keeps no other
 * state, and its root is the ConstraintLayout passed in.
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
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout check_in_reward_dialog; bind fails with the id of the first missing view.
 */
public final class CheckInRewardDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivCheck;
    public final TextView tvChecked;
    public final VImageView ivReward;
    public final TextView tvReward;
    public final TextView btnGet;

    public CheckInRewardDialogBinding(ConstraintLayout rootView, ImageView ivCheck, TextView tvChecked, VImageView ivReward, TextView tvReward, TextView btnGet) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.tvChecked = tvChecked;
        this.ivReward = ivReward;
        this.tvReward = tvReward;
        this.btnGet = btnGet;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CheckInRewardDialogBinding inflate(LayoutInflater inflater) {
        // No parent: nothing is attached and the root's XML layout parameters are not applied, so
        // the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    public static CheckInRewardDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root, not parent, is returned for bind; attaching
        // is done below and needs a non-null parent.
        View view = inflater.inflate(R.layout.check_in_reward_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CheckInRewardDialogBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each check breaks out on a null lookup; for example, a missing tv_reward skips btn_get
        // and reports tv_reward.
        missingId: {
            id = R.id.iv_check;
            ImageView ivCheck = ViewLookup.findChildViewById(id, view);
            if (ivCheck == null) {
                break missingId;
            }
            id = R.id.tv_checked;
            TextView tvChecked = ViewLookup.findChildViewById(id, view);
            if (tvChecked == null) {
                break missingId;
            }
            id = R.id.iv_reward;
            VImageView ivReward = ViewLookup.findChildViewById(id, view);
            if (ivReward == null) {
                break missingId;
            }
            id = R.id.tv_reward;
            TextView tvReward = ViewLookup.findChildViewById(id, view);
            if (tvReward == null) {
                break missingId;
            }
            id = R.id.btn_get;
            TextView btnGet = ViewLookup.findChildViewById(id, view);
            if (btnGet == null) {
                break missingId;
            }
            // The root is cast, so a layout whose root is not a ConstraintLayout throws
            // ClassCastException after all lookups succeed.
            return new CheckInRewardDialogBinding((ConstraintLayout) view, ivCheck, tvChecked, ivReward, tvReward, btnGet);
        }
        // This String shares the label's name; Java keeps labels and variables in separate
        // namespaces, so this compiles and does not affect the break.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
