package app.treasurebox;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.a_2;

public final class TabBadgeListener implements TabLayout.OnTabSelectedListener{

    public final void a(a_2 tab)
    {
    }

    public final void b(a_2 tab)
    {
        View customView = tab.c;
        if(customView != null)
        {
            ImageView imageView = (ImageView)customView.findViewById(0x7f0a0999);
            if(imageView != null)
            {
                imageView.setVisibility(0);
            }
        }
    }

    public final void c(a_2 tab)
    {
        if(tab != null)
        {
            View customView = tab.c;
            if(customView != null)
            {
                ImageView imageView = (ImageView)customView.findViewById(0x7f0a0999);
                if(imageView != null)
                {
                    imageView.setVisibility(8);
                }
            }
        }
    }
}
