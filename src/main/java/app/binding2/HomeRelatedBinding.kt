package app.binding2

/** The related page's binding (PageChangeListener kind 17) is the home tab page's own. */
typealias HomeRelatedBinding = databinding.HomeTabBinding
