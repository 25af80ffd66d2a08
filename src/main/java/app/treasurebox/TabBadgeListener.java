/*
 * Shows an image in a selected tab's custom view and hides it on deselection; reselection does
 * nothing.
 */
package app.treasurebox;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;

public final class TabBadgeListener implements TabLayout.OnTabSelectedListener{

    public final void onTabReselected(TabLayout.Tab tab)
    {
    }

    public final void onTabSelected(TabLayout.Tab tab)
    {
        View customView = tab.getCustomView();
        if(customView != null)
        {
            // Tabs lacking a custom view or that child are skipped silently.
            ImageView imageView = (ImageView)customView.findViewById(0x7f0a0999);
            if(imageView != null)
            {
                imageView.setVisibility(0);
            }
        }
    }

    public final void onTabUnselected(TabLayout.Tab tab)
    {
        if(tab != null)
        {
            View customView = tab.getCustomView();
            if(customView != null)
            {
                ImageView imageView = (ImageView)customView.findViewById(0x7f0a0999);
                if(imageView != null)
                {
                    // GONE rather than INVISIBLE, so the hidden image also gives up its layout
                    // space.
                    imageView.setVisibility(8);
                }
            }
        }
    }
}
