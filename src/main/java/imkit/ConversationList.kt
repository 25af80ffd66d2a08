package imkit

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IChatProvider
import ui.MessageItem

/**
 * The messages of the open chat, oldest first, and the adapter showing them. [update] redraws the
 * adapter on the main thread.
 */
class ConversationList : IChatProvider {
    var items: MutableList<MessageItem> = ArrayList()

    private var adapter: RecyclerView.Adapter<*>? = null

    override fun getDataSource(): MutableList<MessageItem> = items

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        this.adapter = adapter
    }

    /** Adds older messages before the loaded ones. */
    fun addOlder(older: List<MessageItem>) {
        synchronized(this) {
            items.addAll(0, older)
        }
        update(4, -1)
    }

    /** Adds a new message after the loaded ones. */
    fun add(item: MessageItem) {
        synchronized(this) {
            items.add(item)
        }
        update(4, -1)
    }

    /**
     * Redraws the list: [type] 4 redraws every row; otherwise the row at [index] when it is one
     * of the loaded messages.
     */
    fun update(type: Int, index: Int) {
        val target = adapter ?: return
        mainHandler.post {
            if (type != 4 && index >= 0 && index < target.itemCount) {
                target.notifyItemChanged(index)
            } else {
                target.notifyDataSetChanged()
            }
        }
    }

    private companion object {
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
