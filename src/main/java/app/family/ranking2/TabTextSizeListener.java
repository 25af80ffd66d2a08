/*
 * Changes a tab's label size as selection moves: the text1 view inside a tab's custom view is set
 * to 16 when selected and 15 when unselected, and reselecting does nothing.
 */
package app.family.ranking2;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public final class TabTextSizeListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
        if (tab != null) {
            View customView = tab.getCustomView();
            // Tabs without a custom view, or whose custom view has no android.R.id.text1 child,
            // are left as they are.
            if (customView != null) {
                TextView textView = (TextView) customView.findViewById(android.R.id.text1);
                if (textView != null) {
                    // setTextSize(float) reads the value in sp, so this is 15sp.
                    textView.setTextSize(15.0f);
                }
            }
        }
    }

    @Override
    public void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView textView = (TextView) customView.findViewById(android.R.id.text1);
            if (textView != null) {
                textView.setTextSize(16.0f);
            }
        }
    }

    @Override
    public void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
    }
}
