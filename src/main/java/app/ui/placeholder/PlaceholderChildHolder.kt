package app.ui.placeholder

import android.view.View
import ui.sectionlist.CommentFooterViewHolder

/** The empty cell that pads the last row of a profile group (a PlaceholderItem child); it shows its layout only. */
class PlaceholderChildHolder(view: View) : CommentFooterViewHolder(view)
