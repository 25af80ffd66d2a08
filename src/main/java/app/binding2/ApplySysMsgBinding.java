/*
 * Binds the apply_sys_msg screen: a switch with its label, an action label, a top bar, select-all
 * and delete controls, a message RecyclerView with an empty view, a selection label, an edit bar,
 * an amount field, a cover image and save and action labels. inflate always produces an unattached
 * root and hands it to bind, which looks up fourteen ids in a fixed sequence. The binding exists
 * only when all fourteen are present; the first absent id ends the sequence and is named in a
 * NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.topbar.VgoTopBar;

import views.ViewLookup;
import com.telvilia.widget.widget.ui.ListEmptyView;

/**
 * Binds the views of layout apply_sys_msg for its screen; bind fails with the id of the first missing view.
 */
public final class ApplySysMsgBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CheckBox switchButton;
    public final TextView switchLabel;
    public final TextView actionButton;
    public final VgoTopBar topBar;
    public final CheckBox cbSelectAll;
    public final TextView tvDelete;
    public final RecyclerView rvMessages;
    public final TextView tvSelectedInfo;
    public final View layoutEditBar;
    public final EditText amountInput;
    public final ImageView coverImage;
    public final TextView saveButton;
    public final TextView tvAction;
    public final ListEmptyView emptyView;

    /**
     * Parameters are positional and several share TextView or CheckBox type, so a reordered call
     * still compiles; follow the field order exactly.
     */
    public ApplySysMsgBinding(ConstraintLayout rootView, CheckBox switchButton, TextView switchLabel, TextView actionButton, VgoTopBar topBar, CheckBox cbSelectAll, TextView tvDelete, RecyclerView rvMessages, TextView tvSelectedInfo, View layoutEditBar, EditText amountInput, ImageView coverImage, TextView saveButton, TextView tvAction, ListEmptyView emptyView) {
        this.rootView = rootView;
        this.switchButton = switchButton;
        this.switchLabel = switchLabel;
        this.actionButton = actionButton;
        this.topBar = topBar;
        this.cbSelectAll = cbSelectAll;
        this.tvDelete = tvDelete;
        this.rvMessages = rvMessages;
        this.tvSelectedInfo = tvSelectedInfo;
        this.layoutEditBar = layoutEditBar;
        this.amountInput = amountInput;
        this.coverImage = coverImage;
        this.saveButton = saveButton;
        this.tvAction = tvAction;
        this.emptyView = emptyView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ApplySysMsgBinding inflate(LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach, so the root has no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    public static ApplySysMsgBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.apply_sys_msg, parent, false);
        // The inflater is told not to attach so that this method handles attachment itself; with
        // attachToParent true, parent must be non-null.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ApplySysMsgBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // The lookup order fixes which id gets reported: a missing switch_button is named even
            // when later views such as empty_view are missing as well.
            id = R.id.switch_button;
            CheckBox switchButton = ViewLookup.findChildViewById(id, view);
            if (switchButton == null) {
                break missingId;
            }
            id = R.id.switch_label;
            TextView switchLabel = ViewLookup.findChildViewById(id, view);
            if (switchLabel == null) {
                break missingId;
            }
            id = R.id.action_button;
            TextView actionButton = ViewLookup.findChildViewById(id, view);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.top_bar;
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            // Two CheckBox views are required, switch_button and cb_select_all; bind succeeds only
            // if both exist.
            id = R.id.cb_select_all;
            CheckBox cbSelectAll = ViewLookup.findChildViewById(id, view);
            if (cbSelectAll == null) {
                break missingId;
            }
            id = R.id.tv_delete;
            TextView tvDelete = ViewLookup.findChildViewById(id, view);
            if (tvDelete == null) {
                break missingId;
            }
            id = R.id.rv_messages;
            RecyclerView rvMessages = ViewLookup.findChildViewById(id, view);
            if (rvMessages == null) {
                break missingId;
            }
            id = R.id.tv_selected_info;
            TextView tvSelectedInfo = ViewLookup.findChildViewById(id, view);
            if (tvSelectedInfo == null) {
                break missingId;
            }
            // layout_edit_bar is kept as a plain View, so callers reach only View methods through
            // layoutEditBar.
            id = R.id.layout_edit_bar;
            View layoutEditBar = ViewLookup.findChildViewById(id, view);
            if (layoutEditBar == null) {
                break missingId;
            }
            id = R.id.amount_input;
            EditText amountInput = ViewLookup.findChildViewById(id, view);
            if (amountInput == null) {
                break missingId;
            }
            id = R.id.cover_image;
            ImageView coverImage = ViewLookup.findChildViewById(id, view);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.save_button;
            TextView saveButton = ViewLookup.findChildViewById(id, view);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.tv_action;
            TextView tvAction = ViewLookup.findChildViewById(id, view);
            if (tvAction == null) {
                break missingId;
            }
            // The empty view is the final requirement; a layout lacking it fails only after all
            // thirteen earlier lookups have succeeded.
            id = R.id.empty_view;
            ListEmptyView emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            // Every local is non-null at this point, and the root must be a ConstraintLayout for
            // the cast to succeed.
            return new ApplySysMsgBinding((ConstraintLayout) view, switchButton, switchLabel, actionButton, topBar, cbSelectAll, tvDelete, rvMessages, tvSelectedInfo, layoutEditBar, amountInput, coverImage, saveButton, tvAction, emptyView);
        }
        // getResourceName throws Resources.NotFoundException if the id has no name in these
        // resources, and that exception would then surface instead of the NullPointerException
        // below.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
