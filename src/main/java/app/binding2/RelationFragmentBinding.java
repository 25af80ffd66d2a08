package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout relation_fragment for its screen; bind fails with the id of the first missing view.
 */
public final class RelationFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View a;
    public final SmartRefreshLayout refreshLayout;
    public final View cardCouple;
    public final RecyclerView rvIcons;
    public final ImageView ivStore;
    public final ImageView ivRules;
    public final View vPlaceholder;
    public final TextView tvCpStoreBtn;

    public RelationFragmentBinding(ConstraintLayout rootView, View a, SmartRefreshLayout refreshLayout, View cardCouple, RecyclerView rvIcons, ImageView ivStore, ImageView ivRules, View vPlaceholder, TextView tvCpStoreBtn) {
        this.rootView = rootView;
        this.a = a;
        this.refreshLayout = refreshLayout;
        this.cardCouple = cardCouple;
        this.rvIcons = rvIcons;
        this.ivStore = ivStore;
        this.ivRules = ivRules;
        this.vPlaceholder = vPlaceholder;
        this.tvCpStoreBtn = tvCpStoreBtn;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RelationFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RelationFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.relation_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RelationFragmentBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.a;
            View a = ViewLookup.findChildViewById(id, view);
            if (a == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.card_couple;
            View cardCouple = ViewLookup.findChildViewById(id, view);
            if (cardCouple == null) {
                break missingId;
            }
            id = R.id.rv_icons;
            RecyclerView rvIcons = ViewLookup.findChildViewById(id, view);
            if (rvIcons == null) {
                break missingId;
            }
            id = R.id.iv_store;
            ImageView ivStore = ViewLookup.findChildViewById(id, view);
            if (ivStore == null) {
                break missingId;
            }
            id = R.id.iv_rules;
            ImageView ivRules = ViewLookup.findChildViewById(id, view);
            if (ivRules == null) {
                break missingId;
            }
            id = R.id.v_placeholder;
            View vPlaceholder = ViewLookup.findChildViewById(id, view);
            if (vPlaceholder == null) {
                break missingId;
            }
            id = R.id.tv_cp_store_btn;
            TextView tvCpStoreBtn = ViewLookup.findChildViewById(id, view);
            if (tvCpStoreBtn == null) {
                break missingId;
            }
            return new RelationFragmentBinding((ConstraintLayout) view, a, refreshLayout, cardCouple, rvIcons, ivStore, ivRules, vPlaceholder, tvCpStoreBtn);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
