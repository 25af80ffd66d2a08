package app.home

import com.google.android.material.appbar.AppBarLayout

/**
 * Expands or collapses the app bar, as HomeTabFragment calls it when it pins the collapsing
 * toolbar. The library's three-argument form (with force) is private, so force is not passed on:
 * the public form already applies the state on the next layout.
 */
fun AppBarLayout.e(expanded: Boolean, animate: Boolean, force: Boolean) {
    setExpanded(expanded, animate)
}
