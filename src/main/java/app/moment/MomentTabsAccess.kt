// Bridges the short compiled names MomentTabsFragment calls on two served library classes:
// TabLayoutMediator.a() (attach() in material's TabLayoutMediator) and ViewPager2.b(callback)
// (registerOnPageChangeCallback in androidx.viewpager2), done through their public API.
package app.moment

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator

/** Links the tabs to the pager (TabLayoutMediator.attach). */
internal fun TabLayoutMediator.a() {
    attach()
}

/** Registers [callback] for page changes (ViewPager2.registerOnPageChangeCallback). */
internal fun ViewPager2.b(callback: ViewPager2.OnPageChangeCallback) {
    registerOnPageChangeCallback(callback)
}
