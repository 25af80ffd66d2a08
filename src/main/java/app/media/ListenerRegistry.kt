package app.media

import com.telvilia.appbaseui.pickdate.wheelview.adapter.WheelAdapter

/**
 * Wheel adapter over a fixed list: the wheel shows the items in list order.
 */
class ListenerRegistry<T : Any>(private val items: List<T>) : WheelAdapter {

    override fun getItemCount(): Int = items.size

    /**
     * An index outside the list yields an empty string rather than throwing, so a stale wheel
     * position draws nothing.
     */
    override fun getItem(index: Int): Any = if (index in items.indices) items[index] else ""
}
