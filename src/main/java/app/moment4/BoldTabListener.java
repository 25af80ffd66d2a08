package app.moment4;

import android.graphics.Typeface;
import app.ui.binding.TextLayoutBinding;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener that shows the selected tab's text in bold and puts it back to normal when the tab
 * is left.
 */
public final class BoldTabListener implements TabLayout.OnTabSelectedListener {
    @Override
    public final void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
        // Tabs with no custom view are skipped, because only a custom view holds the text binding.
        View view = tab.getCustomView();
        if (view != null) {
            // Passing null keeps the default family and changes
            // only the style.
            TextLayoutBinding.bindCompact(view).text.setTypeface(null, Typeface.BOLD);
        }
    }

    @Override
    public final void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {}

    @Override
    public final void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
        // Here the tab itself is checked for null as well as its custom view before the style goes
        // back to Typeface.NORMAL.
        if (tab != null) {
            View view = tab.getCustomView();
            if (view != null) {
                TextLayoutBinding.bindCompact(view).text.setTypeface(null, Typeface.NORMAL);
            }
        }
    }
}
