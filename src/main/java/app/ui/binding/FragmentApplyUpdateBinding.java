/*
 * Gives typed, final references to the views of the fragment_apply_update layout. Both inflate
 * overloads create that view tree and pass its root to bind. bind resolves each required child in
 * a fixed order and wraps the panel child in its own ApplyPanelBinding. It returns a binding only
 * when every lookup succeeds, and otherwise throws a NullPointerException that names the absent
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Apply/update page: the top row with back and refresh buttons, the upload entry and the panel.
 */
public final class FragmentApplyUpdateBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout llTop;
    public final ImageView ivBack;
    public final ImageView ivRefresh;
    public final LinearLayout llUpload;
    /**
     * Holds the nested binding built from the panel child rather than the raw view, so the panel's
     * own children are reached through it.
     */
    public final ApplyPanelBinding panel;
    public final VImageView avatar;

    public FragmentApplyUpdateBinding(ConstraintLayout rootView, LinearLayout llTop, ImageView ivBack, ImageView ivRefresh, LinearLayout llUpload, ApplyPanelBinding panel, VImageView avatar) {
        // Each final field is assigned exactly once, so the order of these assignments has no
        // effect; setting avatar first changes nothing.
        this.avatar = avatar;
        this.rootView = rootView;
        this.llTop = llTop;
        this.ivBack = ivBack;
        this.ivRefresh = ivRefresh;
        this.llUpload = llUpload;
        this.panel = panel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentApplyUpdateBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a parent, and it is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    public static FragmentApplyUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed even when not attaching so the inflater can build layout params for
        // the root from it. Attaching is done by hand below, so parent must be non-null when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_apply_update, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentApplyUpdateBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.ll_top;
            LinearLayout llTop = ViewLookup.findChildViewById(id, view);
            if (llTop == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewLookup.findChildViewById(id, view);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_refresh;
            ImageView ivRefresh = ViewLookup.findChildViewById(id, view);
            if (ivRefresh == null) {
                break missingId;
            }
            id = R.id.ll_upload;
            LinearLayout llUpload = ViewLookup.findChildViewById(id, view);
            if (llUpload == null) {
                break missingId;
            }
            id = R.id.panel;
            View panelView = ViewLookup.findChildViewById(id, view);
            if (panelView == null) {
                break missingId;
            }
            // The panel is bound before the avatar lookup, so if ApplyPanelBinding.bind throws,
            // that exception propagates and the avatar is never checked.
            ApplyPanelBinding panel = ApplyPanelBinding.bind(panelView);
            id = R.id.avatar;
            VImageView avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            return new FragmentApplyUpdateBinding((ConstraintLayout) view, llTop, ivBack, ivRefresh, llUpload, panel, avatar);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
