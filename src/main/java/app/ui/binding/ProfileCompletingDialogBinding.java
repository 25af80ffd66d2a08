/*
 * Inflates or wraps the profile_completing_dialog layout and exposes nine child views under a
 * ConstraintLayout root. inflate passes the new tree to bind, which resolves each id in a fixed
 * order and throws a NullPointerException naming the first id whose lookup returns null. Several
 * field names do not match their ids, so use the id list in bind to map a field to its layout
 * entry.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout profile_completing_dialog; bind fails with the id of the first missing view.
 */
public final class ProfileCompletingDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Bound to check_box_2 and typed as a CheckBox.
     */
    public final CheckBox playerView;
    /**
     * Bound to image_view_2.
     */
    public final AppCompatImageView evaView;
    public final LinearLayout itemsLayout;
    /**
     * A nested ConstraintLayout found by optional_layout. bind still requires it like every other
     * view, so the layout must always contain it.
     */
    public final ConstraintLayout optionalLayout;
    public final LinearLayout newUserLayout;
    /**
     * The next four text fields map to complete_text, action_text_2, lottery_text and
     * new_user_task_text, in that order.
     */
    public final TextView tvCompleteNow;
    public final TextView actionText;
    public final TextView tvGoLotteryTask;
    public final TextView tvGoNewUserTask;

    public ProfileCompletingDialogBinding(ConstraintLayout rootView, CheckBox playerView, AppCompatImageView evaView, LinearLayout itemsLayout, ConstraintLayout optionalLayout, LinearLayout newUserLayout, TextView tvCompleteNow, TextView actionText, TextView tvGoLotteryTask, TextView tvGoNewUserTask) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.evaView = evaView;
        this.itemsLayout = itemsLayout;
        this.optionalLayout = optionalLayout;
        this.newUserLayout = newUserLayout;
        this.tvCompleteNow = tvCompleteNow;
        this.actionText = actionText;
        this.tvGoLotteryTask = tvGoLotteryTask;
        this.tvGoNewUserTask = tvGoNewUserTask;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ProfileCompletingDialogBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root itself.
        return inflate(inflater, null, false);
    }

    public static ProfileCompletingDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns this layout's root, which bind then
        // casts to ConstraintLayout. Adding the view to parent is a separate step, and parent must
        // be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.profile_completing_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ProfileCompletingDialogBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // The lookups run in this order: check_box_2, image_view_2, items_layout, optional_layout,
        // new_user_layout, complete_text, action_text_2, lottery_text, new_user_task_text. The
        // first one that returns null ends the block.
        missingId: {
            id = R.id.check_box_2;
            CheckBox playerView = ViewLookup.findChildViewById(id, view);
            if (playerView == null) {
                break missingId;
            }
            id = R.id.image_view_2;
            AppCompatImageView evaView = ViewLookup.findChildViewById(id, view);
            if (evaView == null) {
                break missingId;
            }
            id = R.id.items_layout;
            LinearLayout itemsLayout = ViewLookup.findChildViewById(id, view);
            if (itemsLayout == null) {
                break missingId;
            }
            id = R.id.optional_layout;
            ConstraintLayout optionalLayout = ViewLookup.findChildViewById(id, view);
            if (optionalLayout == null) {
                break missingId;
            }
            id = R.id.new_user_layout;
            LinearLayout newUserLayout = ViewLookup.findChildViewById(id, view);
            if (newUserLayout == null) {
                break missingId;
            }
            id = R.id.complete_text;
            TextView tvCompleteNow = ViewLookup.findChildViewById(id, view);
            if (tvCompleteNow == null) {
                break missingId;
            }
            id = R.id.action_text_2;
            TextView actionText = ViewLookup.findChildViewById(id, view);
            if (actionText == null) {
                break missingId;
            }
            id = R.id.lottery_text;
            TextView tvGoLotteryTask = ViewLookup.findChildViewById(id, view);
            if (tvGoLotteryTask == null) {
                break missingId;
            }
            id = R.id.new_user_task_text;
            TextView tvGoNewUserTask = ViewLookup.findChildViewById(id, view);
            if (tvGoNewUserTask == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout, even when all nine children were found.
            return new ProfileCompletingDialogBinding((ConstraintLayout) view, playerView, evaView, itemsLayout, optionalLayout, newUserLayout, tvCompleteNow, actionText, tvGoLotteryTask, tvGoNewUserTask);
        }
        // The message names the id, not the field. For example, if evaView is absent, the message
        // ends in ":id/image_view_2".
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
