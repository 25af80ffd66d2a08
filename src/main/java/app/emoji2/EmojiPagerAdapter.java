/*
 * Splits a copied item list into pages of eight and builds each page as a GridView backed by a
 * TimeAdapter over that page's slice. createPage adds the grid to the pager and posts a
 * CollapseHeightRunnable. removePage and isPageView both rely on the returned object being that
 * grid.
 */
package app.emoji2;

import android.view.Gravity;
import com.telvilia.vgo.R;
import android.content.Context;
import android.view.View;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import app.prinolia.SortItemClickListener;

import java.util.ArrayList;
import java.util.List;

import timepopup.TimeAdapter;

public final class EmojiPagerAdapter extends B0.BasePagerAdapter {
    public final Context context;
    public final ArrayList items;
    /**
     * Ceiling of size over eight: 17 items give (17+7)/8 = 3 pages, and an empty list gives 0.
     */
    public final int pageCount;
    public final ViewPager pager;

    public EmojiPagerAdapter(ViewPager viewPager, ArrayList arrayList) {
        this.context = viewPager.getContext();
        this.items = new ArrayList(arrayList);
        this.pager = viewPager;
        // eight items per page
        this.pageCount = (arrayList.size() + 7) / 8;
    }

    @Override
    public final void removePage(ViewPager viewPager, int i, Object obj) {
        viewPager.removeView((View) obj);
    }

    @Override
    public final int countPages() {
        return this.pageCount;
    }

    @Override
    public final int pagePosition() {
        return -2;
    }

    @Override
    public final Object createPage(ViewPager viewPager, int item) {
        ArrayList arrayList = this.items;
        // Page 2 of 17 items takes index 16 only, one item; subList is a view over items.
        List subList = arrayList.subList(item * 8, Math.min((item + 1) * 8, arrayList.size()));
        Context context = this.context;
        GridView gridView = new GridView(context);
        TimeAdapter timeAdapter = new TimeAdapter();
        timeAdapter.host = context;
        timeAdapter.items = subList;
        gridView.setAdapter(timeAdapter);
        int size = arrayList.size();
        // Columns depend on the total count, not the page's: 3 items give 3 columns, and 10 items
        // give 4 on every page.
        if (size >= 4) {
            gridView.setNumColumns(4);
            viewPager.post(new CollapseHeightRunnable(this, 0));
        } else {
            gridView.setNumColumns(arrayList.size());
            viewPager.post(new CollapseHeightRunnable(this, 1));
        }
        gridView.setSelector(R.color.transparent);
        gridView.setHorizontalSpacing(96);
        gridView.setVerticalSpacing(60);
        gridView.setGravity(Gravity.CENTER);
        gridView.setTag(Integer.valueOf(item));
        gridView.setOnItemClickListener(new SortItemClickListener(1, this));
        viewPager.addView(gridView);
        return gridView;
    }

    @Override
    public final boolean isPageView(View view, Object obj) {
        // The identity match works because createPage returns the same view it added.
        return view == obj;
    }
}
