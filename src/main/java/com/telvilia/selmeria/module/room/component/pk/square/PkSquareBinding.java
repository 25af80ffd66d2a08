/*
 * Bundles the PK square screen's views as final fields filled once by the constructor, plus an int
 * variant stored alongside them. getRoot returns the LinearLayout root, typed as a plain View.
 */
package com.telvilia.selmeria.module.room.component.pk.square;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.widget.widget.topbar.VgoTopBar;

/**
 * Views of the PK square screen, looked up by PkSquareActivity: the refreshable PK list, the top
 * bar and the create-PK button.
 */
public final class PkSquareBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final SmartRefreshLayout swplLayout;
    public final RecyclerView rvPkList;
    public final VgoTopBar tbTopBar;
    public final TextView tvCreatePk;
    public final int variant;

    /**
     * Stores every argument unchanged, with no null checks; variant is kept exactly as given.
     */
    public PkSquareBinding(LinearLayout rootView, SmartRefreshLayout swplLayout, RecyclerView rvPkList,
            VgoTopBar tbTopBar, TextView tvCreatePk, int variant) {
        this.rootView = rootView;
        this.swplLayout = swplLayout;
        this.rvPkList = rvPkList;
        this.tbTopBar = tbTopBar;
        this.tvCreatePk = tvCreatePk;
        this.variant = variant;
    }

    /**
     * The return type is widened to View, though the result is always the LinearLayout passed in.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
