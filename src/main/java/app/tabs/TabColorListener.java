package app.tabs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public final class TabColorListener implements TabLayout.OnTabSelectedListener {
    public final TaskFragment owner;

    public TabColorListener(TaskFragment fragment) {
        // Store the parent fragment reference - used for color retrieval
        this.owner = fragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Tint the title text inside the tab's FrameLayout view
        View customView = tab.getCustomView();
        FrameLayout frameLayout = customView instanceof FrameLayout ? (FrameLayout) customView : null;
        if (frameLayout != null) {
            TextView textView = frameLayout.findViewById(2131364267);
            if (textView != null) {
                textView.setTextColor(this.owner.getResources().getColor(2131100314));
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        // Tint the title text inside the tab's FrameLayout view with the other color
        View customView = tab != null ? tab.getCustomView() : null;
        FrameLayout targetLayout = customView instanceof FrameLayout ? (FrameLayout) customView : null;
        if (targetLayout != null) {
            TextView textView = targetLayout.findViewById(2131364267);
            if (textView != null) {
                textView.setTextColor(this.owner.getResources().getColor(2131100315));
            }
        }
    }
}
