/*
 * Backs the sort popup's list with one row per entry in the fragment's tabTitleResIds. The row
 * chosen at construction gets a gold title and a visible check icon. Each getView reuses
 * convertView when it is given and posts a task that runs after the row is laid out.
 */
package app.prinolia

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.util2.AppUtils
import com.telvilia.vgo.R
import app.task.TaskRunner as ViewPostRunnable

class SortAdapter(
    selectedIndex: Int,
    private val fragment: PrinoLiaFragment
) : BaseAdapter() {

    /**
     * Fixed for the adapter's life; picking a row dismisses the popup rather than moving this
     * highlight.
     */
    private val initialIndex = selectedIndex

    /** Width of the widest row laid out so far; the list is widened to it after each layout. */
    var maxWidth = 0

    override fun getCount(): Int = fragment.tabTitleResIds.size

    override fun getItem(position: Int): Any {
        return fragment.tabTitleResIds[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Runs on every row bind and reapplies 7dp top and bottom padding to the list itself.
        parent?.setPadding(0, AppUtils.dpToPxRoundedInt(7), 0, AppUtils.dpToPxRoundedInt(7))
        val view = convertView ?: LayoutInflater.from(fragment.requireContext())
            .inflate(R.layout.popup_list_sort_item, null)
        val checkView = view.findViewById<ImageView?>(R.id.check_view)
        val itemText = view.findViewById<TextView>(R.id.item_text)
        // Both branches set the color and the check visibility, so a recycled convertView never
        // keeps the previous row's highlight.
        when (initialIndex) {
            position -> {
                itemText.setTextColor(Color.parseColor("#F7D490"))
                checkView?.visibility = View.VISIBLE
            }
            else -> {
                itemText.setTextColor(Color.parseColor("#80FFFFFF"))
                checkView?.visibility = View.GONE
            }
        }
        itemText.setText(fragment.tabTitleResIds[position])
        view.post(ViewPostRunnable(view, this, parent, 26))
        return view
    }
}
