package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.module.moment.view.MomentPublishStatusBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds a LinearLayout root with a publish status bar and a SmartRefreshLayout.
 */
public final class MomentPublishBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MomentPublishStatusBarView statusBar;
    public final SmartRefreshLayout refreshLayout;

    public MomentPublishBinding(LinearLayout rootView, MomentPublishStatusBarView statusBar,
            SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.statusBar = statusBar;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final View getRoot() {
        // Returns the LinearLayout root, not the refresh layout inside it.
        return this.rootView;
    }
}
