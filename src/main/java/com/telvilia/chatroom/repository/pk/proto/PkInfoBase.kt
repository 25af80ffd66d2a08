/*
 * Shared PK fields, readable by all but settable only inside the class, plus a local countdown.
 * localInitTimestamp records elapsedRealtime when the object is built, and
 * getCountDownMilliseconds subtracts the time elapsed since then from countDownMilliseconds, never
 * returning less than 0.
 */
package com.telvilia.chatroom.repository.pk.proto

import android.os.SystemClock
import com.telvilia.net.request.entity.INetEntity

/**
 * pkinfo公共的部分字段
 */
open class PkInfoBase:INetEntity {
    var status:Byte = 0
        private set
    var pkId:Long = 0
        private set
    var minutes:Long = 0//pk时长
        private set
    var startTimestamp:Long = 0//pk开始时间戳
        private set
    var endTimestamp:Long = 0//pk结束时间戳
        private set
    var prepareTimestamp:Long = 0//预留区(等待)开始时间戳
        private set
    var prepareEndTimestamp:Long = 0//预留区(等待)结束时间戳
        private set
    var type:Byte = 0
        private set
    var regionCode:String? = null//地区代码
        private set
    var giftId:Long = 0
        private set

    /**
     * elapsedRealtime ignores wall-clock changes, so resetting the device time does not skew the
     * countdown.
     */
    private var localInitTimestamp = SystemClock.elapsedRealtime()
    private var countDownMilliseconds = 0L
    //距离结束倒计时(毫秒)
    fun getCountDownMilliseconds():Long {
        //PK时长 - 经过时长
        val elapsedTime = SystemClock.elapsedRealtime() - localInitTimestamp
        // Example: countDownMilliseconds 60000 with 15000 ms elapsed gives 45000; after 70000 ms
        // elapsed it returns 0.
        val millisecond = countDownMilliseconds - elapsedTime
        if (millisecond < 0) {
            return 0
        }
        return millisecond
    }
}

/** The time left, [PkInfoBase.getCountDownMilliseconds], under the property name its readers use. */
val PkInfoBase.countDownMilliseconds: Long
    get() = getCountDownMilliseconds()
