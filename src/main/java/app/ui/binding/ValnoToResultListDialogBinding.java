/*
 * Inflates the result list dialog layout and binds its close button and list, looking up iv_close
 * before rv_result. The single inflate overload ends in bind. bind returns a binding only when
 * both ids resolve; otherwise it throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Lucky-bag shares dialog: the list of users who got a share and a close button.
 */
public final class ValnoToResultListDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivClose;
    public final RecyclerView rvResult;

    public ValnoToResultListDialogBinding(ConstraintLayout rootView, ImageView ivClose, RecyclerView rvResult) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvResult = rvResult;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ValnoToResultListDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the dialog's own root comes back for bind; when attachToParent
        // is true, parent must be non-null.
        View view = inflater.inflate(R.layout.valno_to_result_list_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ValnoToResultListDialogBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewLookup.findChildViewById(id, view);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.rv_result;
            RecyclerView rvResult = ViewLookup.findChildViewById(id, view);
            if (rvResult == null) {
                break missingId;
            }
            // Requires a ConstraintLayout root; any other root type throws ClassCastException.
            return new ValnoToResultListDialogBinding((ConstraintLayout) view, ivClose, rvResult);
        }
        // Reached only through a break; if neither view exists, the message names iv_close because
        // it is checked first.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
