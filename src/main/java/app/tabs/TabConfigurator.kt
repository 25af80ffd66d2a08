package app.tabs

import app.binding2.EmptyViewBinding
import app.weldanex.WeldaNexFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.vgo.R

/**
 * Titles the tabs of a paged screen, picked by [kind]. Kind 7: the honor wall ([owner], a
 * WeldaNexFragment), whose tab keys ("gift", "game", "user") name its gift, game and user walls.
 */
class TabConfigurator(
    private val binding: EmptyViewBinding,
    private val kind: Int,
    private val owner: Any,
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            else -> {
                val key = (owner as WeldaNexFragment).tabs.getOrNull(position)
                when (key) {
                    "game" -> tab.setText(R.string.wall_tab_game)
                    "user" -> tab.setText(R.string.wall_tab_user)
                    else -> tab.setText(R.string.wall_tab_gift)
                }
            }
        }
    }
}
