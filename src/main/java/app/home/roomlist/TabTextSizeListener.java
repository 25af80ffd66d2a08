package app.home.roomlist;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * Changes the title text size of a tab when the tab selection changes.
 */
public final class TabTextSizeListener implements TabLayout.OnTabSelectedListener {

  public final HomeFragment owner;

  public TabTextSizeListener(HomeFragment homeFragment) {
    this.owner = homeFragment;
  }

  /**
   * Reselecting a tab leaves its text size unchanged.
   */
  @Override
  public final void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
  }

  @Override
  public final void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
    // Tabs without a custom view have nothing to resize.
    View view = tab.getCustomView();
    if (view == null) {
      return;
    }
    TextView textView = (TextView) view.findViewById(android.R.id.text1);
    if (textView != null) {
      // The selected tab uses one dimension resource and the unselected tab uses the other. Unit PX
      // means the size is given in raw pixels.
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.getResources().getDimension(2131165429));
    }
  }

  @Override
  public final void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
    // Unlike the selection path, this path also tolerates a null tab.
    if (tab == null || tab.getCustomView() == null) {
      return;
    }
    TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
    if (textView != null) {
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.getResources().getDimension(2131165428));
    }
  }
}
