/*
 * Turns an inflated relation_fragment tree, whose root is a SmartRefreshLayout, into an object of
 * typed child references. bind requires seven children in a fixed order and throws on the first
 * one missing. An eighth view, vPlaceholder, is not looked up by bind: the constructor finds it
 * itself on the root and accepts its absence. So a binding from either bind or a hand call to the
 * constructor gets the same lookup for that view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;
import com.telvilia.vgo.module.relation.couple.view.CoupleRelationCardView;

import views.ViewLookup;

/**
 * Binds the views of layout relation_fragment; callers may also build it from views they looked up themselves.
 */
public final class RelationFragmentBinding implements ViewBinding {
    /**
     * The root's type is SmartRefreshLayout here, and getRoot returns it with that type rather
     * than as a plain View.
     */
    public final SmartRefreshLayout rootView;
    public final CoupleRelationCardView cardCouple;
    public final ImageView ivRules;
    public final ImageView ivStore;
    /**
     * refreshView and refreshLayout have the same type but come from different ids, refresh_view
     * and smart_layout, so they are two separate views.
     */
    public final SmartRefreshLayout refreshView;
    public final RecyclerView rvIcons;
    public final SmartRefreshLayout refreshLayout;
    public final TextView tvCpStoreBtn;
    // Shown in place of the store button on other users' profiles; looked up from the root so
    // callers that build the binding themselves keep their constructor.
    public final View vPlaceholder;

    /**
     * A null rootView throws NullPointerException at the lookup below. findViewById searches the
     * root and its descendants and returns null when no view has v_placeholder. Nothing rejects
     * that null, so callers must check vPlaceholder before using it.
     */
    public RelationFragmentBinding(SmartRefreshLayout rootView, CoupleRelationCardView cardCouple, ImageView ivRules, ImageView ivStore, SmartRefreshLayout refreshView, RecyclerView rvIcons, SmartRefreshLayout refreshLayout, TextView tvCpStoreBtn) {
        this.rootView = rootView;
        this.cardCouple = cardCouple;
        this.ivRules = ivRules;
        this.ivStore = ivStore;
        this.refreshView = refreshView;
        this.rvIcons = rvIcons;
        this.refreshLayout = refreshLayout;
        this.tvCpStoreBtn = tvCpStoreBtn;
        this.vPlaceholder = rootView.findViewById(R.id.v_placeholder);
    }

    @Override
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    public static RelationFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only provides layout params during inflation. It is used for addView only when
     * attachToParent is true, and then it must be non-null.
     */
    public static RelationFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.relation_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * view must be the relation_fragment root, a SmartRefreshLayout. Any other root type fails the
     * cast at the end with ClassCastException.
     */
    public static RelationFragmentBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.card_couple;
            CoupleRelationCardView cardCouple = ViewLookup.findChildViewById(id, view);
            if (cardCouple == null) {
                break missingId;
            }
            id = R.id.iv_relation_ship_rules;
            ImageView ivRules = ViewLookup.findChildViewById(id, view);
            if (ivRules == null) {
                break missingId;
            }
            id = R.id.iv_store;
            ImageView ivStore = ViewLookup.findChildViewById(id, view);
            if (ivStore == null) {
                break missingId;
            }
            id = R.id.refresh_view;
            SmartRefreshLayout refreshView = ViewLookup.findChildViewById(id, view);
            if (refreshView == null) {
                break missingId;
            }
            id = R.id.rv_icons;
            RecyclerView rvIcons = ViewLookup.findChildViewById(id, view);
            if (rvIcons == null) {
                break missingId;
            }
            // This field is filled from smart_layout, not refresh_layout. Renaming the id in the
            // layout means changing it here too.
            id = R.id.smart_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.tv_cp_store_btn;
            TextView tvCpStoreBtn = ViewLookup.findChildViewById(id, view);
            if (tvCpStoreBtn == null) {
                break missingId;
            }
            // vPlaceholder is not passed in: the constructor looks it up, so bind succeeds even
            // when that view is absent.
            return new RelationFragmentBinding((SmartRefreshLayout) view, cardCouple, ivRules, ivStore, refreshView, rvIcons, refreshLayout, tvCpStoreBtn);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
