package app.family.ranking2;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * Shrinks the label to 15 on one tab callback and enlarges it to 16 on the other, so the selected
 * tab stands out.
 */
public final class TabTextSizeListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void c(com.google.android.material.tabs.a_2 tab) {
        // A null tab is tolerated here.
        if (tab != null) {
            View customView = tab.c;
            if (customView != null) {
                TextView textView = (TextView) customView.findViewById(android.R.id.text1);
                if (textView != null) {
                    textView.setTextSize(15.0f);
                }
            }
        }
    }

    @Override
    public void b(com.google.android.material.tabs.a_2 tab) {
        // Unlike the other callback, there is no null check on tab, so a null tab throws.
        View customView = tab.c;
        if (customView != null) {
            TextView textView = (TextView) customView.findViewById(android.R.id.text1);
            if (textView != null) {
                textView.setTextSize(16.0f);
            }
        }
    }

    @Override
    public void a(com.google.android.material.tabs.a_2 tab) {
    }
}
