/*
 * Handles results for the PK square screen. Type 0 turns a square result into the adapter's full
 * row list, and any other type opens the create-PK dialog. The list mixes tag rows, which hold
 * only a tagName, and PK rows, which hold a summary, a waiting flag and an index.
 */
package chatroom.pk

import android.view.View
import app.util2.AppUtils
import com.telvilia.chatroom.repository.pk.proto.PkSummary
import com.telvilia.chatroom.repository.pk.proto.RoomPkSquareResult
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.room.component.pk.square.PkSquareActivity
import pk.PkCreateDialog

class PkSquareResultCallback(val activity: PkSquareActivity, val type: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            /**
             * PK 广场数据
             */
            0 -> {
                // A null result leaves the current rows untouched.
                val result = p1 as RoomPkSquareResult?
                if (result != null) {
                    // 等待中
                    val waitingList: List<PkSummary> = result.waitingList
                    // 正在PK
                    val battlingList: List<PkSummary> = result.battlingList
                    activity.adapter.apply {
                        // For example, 2 waiting and 1 battling give five rows: waiting tag,
                        // waiting 0, waiting 1, ongoing tag, battling 0. The index restarts at 0
                        // in each section, and both tags are added even when a section is empty.
                        val list = ArrayList<PkItemData>()
                        list.add(PkItemData(AppUtils.appContext.getString(R.string.pk_square_waiting)))
                        waitingList.forEachIndexed { i, p -> list.add(PkItemData(null, p, true, i)) }
                        list.add(PkItemData(AppUtils.appContext.getString(R.string.pk_square_ongoing)))
                        battlingList.forEachIndexed { i, p -> list.add(PkItemData(null, p, false, i)) }
                        data = list
                        // The whole list is replaced, so a full data-set change is signalled
                        // rather than per-item changes.
                        notifyDataSetChanged()
                    }
                }
            }

            /**
             * 打开创建 PK 对话框
             */
            else -> {
                // The argument must be the clicked View, otherwise this cast throws.
                p1 as View
                PkCreateDialog().show(activity.supportFragmentManager, "PKCreateDialog")
            }
        }
    }

}
