package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout country_select for its screen; bind fails with the id of the first missing view.
 */
public final class CountrySelectBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout llApplyInfo;
    public final FrameLayout hotLayout;
    public final TextView hotTitle;
    public final RecyclerView hotList;
    public final TextView tvAction;
    public final RecyclerView rvCountry;
    public final RecyclerView rvLetter;
    public final RecyclerView rvHot;
    public final EditText etSearch;
    public final ImageView ivClear;
    public final View loadingView;

    public CountrySelectBinding(ConstraintLayout rootView, LinearLayout llApplyInfo, FrameLayout hotLayout, TextView hotTitle, RecyclerView hotList, TextView tvAction, RecyclerView rvCountry, RecyclerView rvLetter, RecyclerView rvHot, EditText etSearch, ImageView ivClear, View loadingView) {
        this.rootView = rootView;
        this.llApplyInfo = llApplyInfo;
        this.hotLayout = hotLayout;
        this.hotTitle = hotTitle;
        this.hotList = hotList;
        this.tvAction = tvAction;
        this.rvCountry = rvCountry;
        this.rvLetter = rvLetter;
        this.rvHot = rvHot;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.loadingView = loadingView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CountrySelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CountrySelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.country_select, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CountrySelectBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.ll_apply_info;
            LinearLayout llApplyInfo = ViewLookup.findChildViewById(id, view);
            if (llApplyInfo == null) {
                break missingId;
            }
            id = R.id.hot_layout;
            FrameLayout hotLayout = ViewLookup.findChildViewById(id, view);
            if (hotLayout == null) {
                break missingId;
            }
            id = R.id.hot_title;
            TextView hotTitle = ViewLookup.findChildViewById(id, view);
            if (hotTitle == null) {
                break missingId;
            }
            id = R.id.hot_list;
            RecyclerView hotList = ViewLookup.findChildViewById(id, view);
            if (hotList == null) {
                break missingId;
            }
            id = R.id.tv_action;
            TextView tvAction = ViewLookup.findChildViewById(id, view);
            if (tvAction == null) {
                break missingId;
            }
            id = R.id.rv_country;
            RecyclerView rvCountry = ViewLookup.findChildViewById(id, view);
            if (rvCountry == null) {
                break missingId;
            }
            id = R.id.rv_letter;
            RecyclerView rvLetter = ViewLookup.findChildViewById(id, view);
            if (rvLetter == null) {
                break missingId;
            }
            id = R.id.rv_hot;
            RecyclerView rvHot = ViewLookup.findChildViewById(id, view);
            if (rvHot == null) {
                break missingId;
            }
            id = R.id.et_search;
            EditText etSearch = ViewLookup.findChildViewById(id, view);
            if (etSearch == null) {
                break missingId;
            }
            id = R.id.iv_clear;
            ImageView ivClear = ViewLookup.findChildViewById(id, view);
            if (ivClear == null) {
                break missingId;
            }
            id = R.id.loading_view;
            View loadingView = ViewLookup.findChildViewById(id, view);
            if (loadingView == null) {
                break missingId;
            }
            return new CountrySelectBinding((ConstraintLayout) view, llApplyInfo, hotLayout, hotTitle, hotList, tvAction, rvCountry, rvLetter, rvHot, etSearch, ivClear, loadingView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
