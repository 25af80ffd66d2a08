/*
 * Keeps process-wide progress toward a change-country prompt in a map of three TimeHolder
 * counters: room time (key 1), messages sent (key 2) and seat time (key 3). Timers are start
 * timestamps, where 0 means not running, and the end functions fold them into the counters.
 * checkAndShowDialog requires inRoom, conditionReady and fewer than three prior prompts. It then
 * launches the server check if any counter has reached its threshold. A room listener registered
 * on first use tracks inRoom.
 */
package app.viewmodel

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.log.LogUtil
import app.login.LocalUserRepository
import app.room.sojourner.SojournerRoomEventListener
import roomstate.RoomState
import app.util2.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ImRepairHelper {
    /**
     * 游侠是否在房间里面
     */
    var inRoom: Boolean = false

    /**
     * 条件是否准备好
     */
    var conditionReady: Boolean = false

    var joinedCountryCode: String? = null

    /**
     * 提示次数
     */
    var tipsTimes = 0

    /**
     * 在房间.这次的异常启动时间
     */
    var room5MinStartTime = 0L
    /**
     * true starts the room timer, and the seat timer when already seated; false clears
     * joinedCountryCode, conditionReady and inRoom. Both paths reload tipsTimes for the current
     * user and replace every counter, so earlier progress is discarded.
     */
    fun setStayTracking(state: Boolean) {
        if (state) {
            // 记录时间. 后续计算条件需要
            LogUtil.debug("SojournerAcceptCondition", "beginStayRoom5MinCondition")
            room5MinStartTime = System.currentTimeMillis()

            if (onSeat) {
                LogUtil.debug("SojournerAcceptCondition", "beginStayOnSeat2MinTimestamp")
                onSeat = true
                seatStartTime = System.currentTimeMillis()
            }

        } else {
            joinedCountryCode = null
            conditionReady = false
            inRoom = false
        }

        LocalUserRepository.getCurrentUid()?.let { uid ->
            tipsTimes =
                AppPreferences.instance!!.getInt(KEY_HOME_CHANGE_COUNTRY_TIPS_TIMES + uid, 0)
        }

        conditions = hashMapOf(
            1 to TimeHolder(300 * 1000L),
            2 to TimeHolder(10L),
            3 to TimeHolder(120 * 1000L)
        )


    }

    var onSeat = false
    var stayFlag = false
    /**
     * 在房间.这次启动前.已经驻留的时间
     */
    fun endStayRoom5MinCondition() {
        LogUtil.debug("SojournerAcceptCondition", "endStayRoom5MinCondition")
        // A 0 start time means the room timer is not running, so there is nothing to fold in.
        if (room5MinStartTime == 0L) {
            return
        }
        val l = System.currentTimeMillis() - room5MinStartTime
        conditions[1]?.let {
            // Room time is assigned, not added as seat time is; checkAndShowDialog compensates by
            // backdating the restarted timer.
            it.value = l
        }
        room5MinStartTime = 0L
    }

    /**
     * 在麦位.这次的异常启动时间
     */
    var seatStartTime = 0L

    /**
     * 在麦位.这次启动前.已经驻留的时间
     */
    fun endStayOnSeat2MinCondition(aboutToMakeAppearOnSeat: Boolean) {
        LogUtil.debug("SojournerAcceptCondition", "endStayOnSeat2MinCondition")
        // This remembers whether the user stays seated, so that the next setStayTracking(true)
        // starts the seat timer.
        onSeat = aboutToMakeAppearOnSeat
        if (seatStartTime == 0L) {
            return
        }
        val l = System.currentTimeMillis() - seatStartTime
        conditions[3]?.let {
            it.value += l
        }
        seatStartTime = 0L
    }

    /**
     * 当前发言总数量
     */
    fun onMessageSent() {
        LogUtil.debug("SojournerAcceptCondition", "onSendMessage")
        conditions[2]?.let {
            // Each message adds 1; before setStayTracking creates the counters, the map is empty
            // and the message is ignored.
            it.value++
        }
    }

    /**
     * 检查条件，如果达到，显示提示弹窗
     * 汇总. 1.五分钟驻留 2.10条发言 3.在麦位2分钟
     */

    private var conditions: HashMap<Int, TimeHolder> = HashMap()

    fun checkAndShowDialog(context: Context, onChangedCountryCallback: () -> Unit) {
        LogUtil.debug("SojournerAcceptCondition", "checkConditionAndShowDialog")

        if (!inRoom) {
            return
        }

        if (!conditionReady) {
            return
        }

        // This caps prompts at three: a tipsTimes of 3 or more stops the check.
        if (!(tipsTimes < 3)) {
            return
        }

        // This closes the running timers so the elapsed time is counted. Timers that were running
        // are started again afterwards.
        val roomRunning = room5MinStartTime != 0L
        val seatRunning = seatStartTime != 0L
        endStayRoom5MinCondition()
        endStayOnSeat2MinCondition(onSeat)
        val now = System.currentTimeMillis()
        if (roomRunning) {
            // Backdating keeps the room total continuous: with 60000 ms already counted, the timer
            // restarts at now minus 60000, so ending it 30000 ms later stores 90000.
            room5MinStartTime = now - (conditions[1]?.value ?: 0L)
        }
        if (seatRunning) {
            // Seat time was already added to its counter, so the seat timer simply restarts from
            // now.
            seatStartTime = now
        }
        // One condition at its threshold is enough; the others need not be met.
        if (conditions.values.any { it.value >= it.threshold }) {
            val ac = context as? FragmentActivity
            if (ac != null) {
                // Tied to the activity's lifecycle scope, the request is cancelled if the activity
                // is destroyed.
                ac.lifecycleScope.launch(Dispatchers.Main) {
                    changeCountryForSojourner(
                        context,
                        onChangedCountryCallback
                    )
                }
            }
        }

    }

    /**
     * 存储K-V缓存的KEY
     */
    const val KEY_HOME_CHANGE_COUNTRY_TIPS_TIMES = "key_home_change_country_tips_times_"


    private val roomEventListener = object : SojournerRoomEventListener() {
        override fun onRoomConnectionStateChanged(roomState: Int) {
            // Only CONNECTED yields true; the early return on a disconnect also leaves inRoom
            // false.
            inRoom = when (roomState) {
                RoomState.CONNECTED -> true

                RoomState.DISCONNECTED -> {
                    // A disconnect with no room timer running returns early, after clearing
                    // inRoom.
                    if (room5MinStartTime == 0L) {
                        inRoom = false
                        return
                    }
                    false
                }

                else -> false
            }
        }
    }

    init {
        // Registration happens when the object is first initialized, so connection tracking starts
        // on first use of ImRepairHelper.
        RoomState.roomStore.addEventListener(roomEventListener)
    }
}
