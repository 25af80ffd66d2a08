package rankclick

import androidx.fragment.app.Fragment

/**
 * The row listener a room list screen hands to its room-card adapter
 * (app.adapter3.MultiTypeAdapter.clickListener). A tapped card (ViewActionHandler kind 26) opens
 * the room with [host]'s context.
 */
class RankClickListener(val host: Fragment)
