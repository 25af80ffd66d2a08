package valnoto

import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.telvilia.vgo.R

/**
 * The bag-type tabs of the lucky bag create dialog (room or world bag): the selected tab's title
 * is bold, the others normal. The dialog reads the selected position itself when sending.
 */
class ValnoToTabSelectedListener : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        setBold(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        setBold(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    private fun setBold(tab: TabLayout.Tab, bold: Boolean) {
        val title = tab.customView?.findViewById<TextView>(R.id.text_view_6) ?: return
        title.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
    }
}
