/*
 * Handles clicks for the search screen, with the behaviour fixed by the action code given at
 * construction. Action 0 submits the input text as a search for the selected tab. Any other code
 * clears the input and asks the visible page's fragment to search again. Both paths clear focus
 * and hide the keyboard first.
 */
package search

import app.ui.dispatch3.AnalyticsEvent
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.telvilia.vgo.module.search.SearchActivity
import com.telvilia.vgo.module.search.SearchImpl
import keyboard.KeyboardUtils

class SearchViewClickHandler ( val activity : SearchActivity, val action : Int):(android.view.View) -> kotlin.Unit {
 override public fun invoke(view : android.view.View):kotlin.Unit {
  // Only 0 submits a search; every other value takes the clear-and-refresh path.
  when (action) {
   0->{
    with(activity.binding) {
     // Clear focus and hide keyboard
     (c as EditText).clearFocus()
     KeyboardUtils.hideKeyboard(c as EditText)
     // Get current selected tab
     val selectedTab:kotlin.Int = (f as TabLayout).selectedTabPosition
     // Dispatch search action
     activity.viewModel.dispatch(SearchAction(
      selectedTab,
      (c as EditText).text.toString()
     ))
     // Track search event
     androidx.privacysandbox.ads.adservices.java.internal.a_2.k(
      selectedTab,
      AnalyticsEvent("search_click", 7),
      "type"
     )
    }
   }
   else -> {
    with(activity.binding) {
     // Clear input
     (c as EditText).setText(null)
     (c as EditText).clearFocus()
     // Hide keyboard
     KeyboardUtils.hideKeyboard(c as EditText)
     // Get current fragment and trigger search
     val currentFragment = activity.supportFragmentManager.findFragmentByTag("f${(h as ViewPager2).currentItem}") as? SearchImpl
     currentFragment?.onSearch()
    }
   }
  }
 }
}
