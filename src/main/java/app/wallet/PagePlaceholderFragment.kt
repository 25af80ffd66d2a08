package app.wallet

import androidx.fragment.app.Fragment

/** The wallet pager's third page: a page that holds no content of its own. */
class PagePlaceholderFragment : Fragment()
