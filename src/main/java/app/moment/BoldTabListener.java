/*
 * Styles the title TextView (R.id.tvTitle) inside each tab's custom view. It is bold while the tab
 * is selected and normal once unselected, and the size is set to 15 in both cases. Reselecting a
 * tab changes nothing.
 */
package app.moment;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.telvilia.vgo.R;

public final class BoldTabListener implements TabLayout.OnTabSelectedListener {
    @Override
    public final void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
    }

    /**
     * Expects a non-null tab, since the tab is dereferenced before any check. A tab with no custom
     * view or no tvTitle child is skipped silently.
     */
    @Override
    public final void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
        View view;
        TextView textView;
        if ((view = tab.getCustomView()) != null && (textView = (TextView) view.findViewById(R.id.tvTitle)) != null) {
            textView.setTypeface(null, Typeface.BOLD);
            textView.setTextSize(15.0f);
        }
    }

    @Override
    public final void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
        View view;
        TextView textView;
        // A null tab, a missing custom view or a missing title each skip the reset without error.
        if (tab != null && (view = tab.getCustomView()) != null && (textView = (TextView) view.findViewById(R.id.tvTitle)) != null) {
            textView.setTypeface(null, Typeface.NORMAL);
            textView.setTextSize(15.0f);
        }
    }
}
