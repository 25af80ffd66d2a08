/*
 * Binds the dialog_seller_limit layout into typed fields for a refresh icon, four text views and a
 * seller list under a ConstraintLayout root. The inflate overloads create the view and pass it to
 * bind. bind looks up each child in order and throws an exception carrying the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the views of layout dialog_seller_limit for its screen; bind fails with the id of the first missing view.
 */
public final class DialogSellerLimitBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView hasMoreTips;
    public final TextView tvMsg;
    public final TextView tvCancel;
    public final TextView tvContactCs;
    public final RecyclerView rvSellers;
    public final ImageView ivRefresh;

    /**
     * The parameter order puts ivRefresh right after rootView, unlike the field declarations, so
     * callers building the binding by hand must follow this signature rather than the field list.
     */
    public DialogSellerLimitBinding(ConstraintLayout rootView, ImageView ivRefresh, TextView hasMoreTips, TextView tvMsg, TextView tvCancel, TextView tvContactCs, RecyclerView rvSellers) {
        this.rootView = rootView;
        this.ivRefresh = ivRefresh;
        this.hasMoreTips = hasMoreTips;
        this.tvMsg = tvMsg;
        this.tvCancel = tvCancel;
        this.tvContactCs = tvContactCs;
        this.rvSellers = rvSellers;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the inflated root is detached and gets no layout params from a container.
     */
    public static DialogSellerLimitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Adds the view to parent only when asked; passing true with a null parent throws from
     * addView.
     */
    public static DialogSellerLimitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_seller_limit, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The lookup order matches the constructor's argument order, beginning with iv_refresh. This
     * order decides which id the exception reports when several are missing.
     */
    public static DialogSellerLimitBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.iv_refresh;
            ImageView ivRefresh = ViewLookup.findChildViewById(id, view);
            if (ivRefresh == null) {
                break missingId;
            }
            id = R.id.has_more_tips;
            TextView hasMoreTips = ViewLookup.findChildViewById(id, view);
            if (hasMoreTips == null) {
                break missingId;
            }
            id = R.id.tv_msg;
            TextView tvMsg = ViewLookup.findChildViewById(id, view);
            if (tvMsg == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView tvCancel = ViewLookup.findChildViewById(id, view);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_contact_cs;
            TextView tvContactCs = ViewLookup.findChildViewById(id, view);
            if (tvContactCs == null) {
                break missingId;
            }
            id = R.id.rv_sellers;
            RecyclerView rvSellers = ViewLookup.findChildViewById(id, view);
            if (rvSellers == null) {
                break missingId;
            }
            // Reached only when all six lookups returned non-null; the root is cast to
            // ConstraintLayout and fails on any other type.
            return new DialogSellerLimitBinding((ConstraintLayout) view, ivRefresh, hasMoreTips, tvMsg, tvCancel, tvContactCs, rvSellers);
        }
        // Runs only after a break, with id still holding the lookup that failed.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
