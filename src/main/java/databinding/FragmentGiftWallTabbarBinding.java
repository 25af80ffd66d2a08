package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class FragmentGiftWallTabbarBinding implements ViewBinding {
    public final ScrollView rootView;
    public final ConstraintLayout sortBar;
    public final ImageView ivUpdown;
    public final LinearLayout llGiftSort;
    public final RecyclerView rvFirstGrid;
    public final RecyclerView rvSecondGrid;
    public final RecyclerView rvThreeGrid;
    public final SmartRefreshLayout refreshLayout;
    public final TextView tabFirstTitle;
    public final TextView tabTwoTitle;
    public final View tabThreeTitle;
    public final TextView tvType;
    public final TextView tvUpdown;

    public FragmentGiftWallTabbarBinding(ScrollView rootView, ConstraintLayout sortBar, ImageView ivUpdown, LinearLayout llGiftSort, RecyclerView rvFirstGrid, RecyclerView rvSecondGrid, RecyclerView rvThreeGrid, SmartRefreshLayout refreshLayout, TextView tabFirstTitle, TextView tabTwoTitle, View tabThreeTitle, TextView tvType, TextView tvUpdown) {
        this.rootView = rootView;
        this.sortBar = sortBar;
        this.ivUpdown = ivUpdown;
        this.llGiftSort = llGiftSort;
        this.rvFirstGrid = rvFirstGrid;
        this.rvSecondGrid = rvSecondGrid;
        this.rvThreeGrid = rvThreeGrid;
        this.refreshLayout = refreshLayout;
        this.tabFirstTitle = tabFirstTitle;
        this.tabTwoTitle = tabTwoTitle;
        this.tabThreeTitle = tabThreeTitle;
        this.tvType = tvType;
        this.tvUpdown = tvUpdown;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /** The same view as {@link #ivUpdown}, under the name other callers use. */
    public ImageView getHeartIcon() {
        return ivUpdown;
    }

    /** The same view as {@link #llGiftSort}, under the name other callers use. */
    public LinearLayout getSortContainer() {
        return llGiftSort;
    }

    /** The same view as {@link #tabFirstTitle}, under the name other callers use. */
    public TextView getMusicTitle() {
        return tabFirstTitle;
    }

    /** The same view as {@link #tabTwoTitle}, under the name other callers use. */
    public TextView getSydatroTitle() {
        return tabTwoTitle;
    }

    /** The same view as {@link #tabThreeTitle}, under the name other callers use. */
    public View getCpTitle() {
        return tabThreeTitle;
    }

    /** The same view as {@link #rvSecondGrid}, under the name other callers use. */
    public RecyclerView getSydatroList() {
        return rvSecondGrid;
    }

    /** The same view as {@link #rvThreeGrid}, under the name other callers use. */
    public RecyclerView getCpList() {
        return rvThreeGrid;
    }

    /** The same view as {@link #tvType}, under the name other callers use. */
    public TextView getSortText() {
        return tvType;
    }

    /** The same view as {@link #tvUpdown}, under the name other callers use. */
    public TextView getHeader() {
        return tvUpdown;
    }
}
