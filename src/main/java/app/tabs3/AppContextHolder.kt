package app.tabs3

import androidx.lifecycle.ViewModel

/** The view model of [PropTypeTabsFragment]; the tab pages keep their own state. */
class AppContextHolder : ViewModel()
