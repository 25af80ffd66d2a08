package androidx.media3.exoplayer

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.vgo.R

/**
 * The app's tab titles for a theme pager, picked by [kind] (a merged class of the app's code, not
 * part of media3). Kind 4: the super-seat theme tabs, titled "Seat theme" for [value] 1 (seat
 * mode) and "Room theme" for any other mode.
 */
class ThemeTabConfiguration(private val value: Int, private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            else -> tab.setText(if (value == 1) R.string.seat_theme else R.string.room_theme)
        }
    }
}
