/*
 * Holds the dialog's six views plus its root and has no inflate or bind of its own, so callers
 * pass views they have already found to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Red-packet dialog: create button, rule button, recharge entry, tabs, balance and the pager.
 */
public final class ValnoToDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button btnCreate;
    public final ImageView ivRuler;
    public final LinearLayout llRecharge;
    public final TabLayout tabLayout;
    public final TextView tvDia;
    public final ViewPager2 viewPager;

    /**
     * Each argument is stored unchanged and unchecked, so the caller must pass non-null views from
     * one layout.
     */
    public ValnoToDialogBinding(ConstraintLayout rootView, Button btnCreate, ImageView ivRuler, LinearLayout llRecharge, TabLayout tabLayout, TextView tvDia, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnCreate = btnCreate;
        this.ivRuler = ivRuler;
        this.llRecharge = llRecharge;
        this.tabLayout = tabLayout;
        this.tvDia = tvDia;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
