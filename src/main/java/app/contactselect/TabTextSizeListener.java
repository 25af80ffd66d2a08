/*
 * Resizes the label of a tab's custom view as tabs change selection. The selected tab's text1
 * label takes one dimension resource, and the tab losing selection takes another; both are read
 * from the owning fragment's resources. Reselecting does nothing. Tabs without a custom view, or
 * whose custom view has no text1 TextView, are left untouched.
 */
package app.contactselect;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public final class TabTextSizeListener implements TabLayout.OnTabSelectedListener {
   public final ContactSelectFragment owner;

    public TabTextSizeListener(ContactSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {

    }

    @Override
    public final void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
        var view = tab.getCustomView();
        var textView = view != null ? (TextView) view.findViewById(android.R.id.text1) : null;
        if (textView != null) {
            // getDimension already returns pixels scaled for the display, so the size is set in
            // the pixel unit; passing it as sp would scale it a second time. requireContext throws
            // if the fragment is not attached.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.requireContext().getResources().getDimension(2131165429));
        }
    }

    @Override
    public final void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
        if (tab != null) {
            View view = tab.getCustomView();
            TextView textView = view != null ? (TextView) view.findViewById(android.R.id.text1) : null;
            if (textView != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.requireContext().getResources().getDimension(2131165428));
            }
        }
    }
}
