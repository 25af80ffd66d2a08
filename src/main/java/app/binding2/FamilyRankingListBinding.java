/*
 * Binds the family_ranking_list tree, which holds a refresh layout, a page switcher, a list with
 * its empty view, apply-record controls and an included own-rank row. Bind checks nine ids in a
 * fixed order. For the last id it binds the found view with FamilyMyRankBinding, so this binding
 * owns a nested binding rather than a bare view. Both myRankBinding and getMultiLayout return that
 * one nested instance.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.ui.switchpage.SwitchPageWidget;

import views.ViewLookup;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;

/**
 * Binds the views of layout family_ranking_list for its screen; bind fails with the id of the first missing view.
 */
public final class FamilyRankingListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final SwitchPageWidget switchPage;
    public final RecyclerView recyclerView;
    public final View emptyView;
    public final TextView applyRecordHint;
    public final Group applyRecordGroup;
    public final TextView applyRecordBtn;
    public final TextView applyBtn;
    public final FamilyMyRankBinding myRankBinding;

    /**
     * The fields are assigned in a different order from the parameters. That is harmless, because
     * each final field is set exactly once. myRankBinding is a whole child binding, not a view.
     */
    public FamilyRankingListBinding(ConstraintLayout rootView, SmartRefreshLayout refreshLayout, SwitchPageWidget switchPage, RecyclerView recyclerView, View emptyView, TextView applyRecordHint, Group applyRecordGroup, TextView applyRecordBtn, TextView applyBtn, FamilyMyRankBinding myRankBinding) {
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.applyRecordHint = applyRecordHint;
        this.applyRecordGroup = applyRecordGroup;
        this.applyRecordBtn = applyRecordBtn;
        this.applyBtn = applyBtn;
        this.myRankBinding = myRankBinding;
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.switchPage = switchPage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FamilyRankingListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FamilyRankingListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params to the inflater. Attaching happens through
        // addView, so attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.family_ranking_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FamilyRankingListBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // Lookups run in this order, so when several views are missing the message names the
            // earliest one. For example, if switch_page and apply_btn are both absent, the message
            // names switch_page.
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.switch_page;
            SwitchPageWidget switchPage = ViewLookup.findChildViewById(id, view);
            if (switchPage == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.empty_view;
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.apply_record_hint;
            TextView applyRecordHint = ViewLookup.findChildViewById(id, view);
            if (applyRecordHint == null) {
                break missingId;
            }
            id = R.id.apply_record_group;
            // A ConstraintLayout Group draws nothing itself. Setting its visibility changes the
            // visibility of the views it references.
            Group applyRecordGroup = ViewLookup.findChildViewById(id, view);
            if (applyRecordGroup == null) {
                break missingId;
            }
            id = R.id.apply_record_btn;
            TextView applyRecordBtn = ViewLookup.findChildViewById(id, view);
            if (applyRecordBtn == null) {
                break missingId;
            }
            id = R.id.apply_btn;
            TextView applyBtn = ViewLookup.findChildViewById(id, view);
            if (applyBtn == null) {
                break missingId;
            }
            id = R.id.my_rank_binding;
            // The included row is first found as a plain View, so a missing include is reported
            // under this layout's own id before any of its inner views are checked.
            View myRankBindingView = ViewLookup.findChildViewById(id, view);
            if (myRankBindingView == null) {
                break missingId;
            }
            // The nested bind runs outside the labelled block's error path. Anything
            // FamilyMyRankBinding.bind throws is not caught here and reaches the caller of bind
            // unchanged.
            FamilyMyRankBinding myRankBinding = FamilyMyRankBinding.bind(myRankBindingView);
            return new FamilyRankingListBinding((ConstraintLayout) view, refreshLayout, switchPage, recyclerView, emptyView, applyRecordHint, applyRecordGroup, applyRecordBtn, applyBtn, myRankBinding);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The own-rank row under the name its fragment binds it by (MultiLayoutBinding.bind(multiLayout.root)). */
    public FamilyMyRankBinding getMultiLayout() {
        // Returns the same instance as the public field; no second binding is created.
        return myRankBinding;
    }
}
