package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for a FrameLayout holding a TabLayout above a ViewPager2.
 */
public final class TabsBinding implements ViewBinding {
  public final FrameLayout rootFrame;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  public TabsBinding(FrameLayout rootFrame, TabLayout tabLayout,
      ViewPager2 viewPager) {
    this.rootFrame = rootFrame;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootFrame;
  }
}
