package app.widget

import com.google.android.material.appbar.AppBarLayout

/**
 * Layout params of an app bar child: the scroll flags that decide how the child scrolls with the
 * content (0 pins it).
 */
typealias ScrollFlagsLayoutParams = AppBarLayout.LayoutParams
