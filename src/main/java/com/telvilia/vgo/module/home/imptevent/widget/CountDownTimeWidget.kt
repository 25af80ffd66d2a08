/*
 * Countdown view that shows the remaining time as separate day, hour, minute and second digits in
 * an inflated layout. setTime stores targetTime and relaunches a CountDownLoop coroutine on
 * AppCoroutineScope. Attaching to a window also relaunches it, and detaching cancels it. The loop
 * pushes each remaining time back through updateCurrentTime, which splits it into digits in
 * setCurrentTime.
 */
package com.telvilia.vgo.module.home.imptevent.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import coroutines.AppCoroutineScope
import kotlinx.coroutines.Job
import coroutines.CoroutineLauncher
import app.binding2.CountDownTimeWidgetBinding
import imptevent.CountDownLoop

class CountDownTimeWidget(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context,attrs) {
    /**
     * True from onAttachedToWindow until onDetachedFromWindow.
     */
    var attached: Boolean = false

    val binding : CountDownTimeWidgetBinding
    init {
        // With attachToRoot false, inflate returns the layout root itself, so that view can be
        // added explicitly and then bound.
        val view = LayoutInflater.from(context).inflate(2131558968, this, false)
        addView(view)
        binding = CountDownTimeWidgetBinding.bind(view)
    }

    fun setTime(time:Long){
        targetTime=time
        // Cancels any running loop first, so two loops never update the same digits.
        timerJob?.cancel(null)
        timerJob= CoroutineLauncher.launch(AppCoroutineScope, null, null, CountDownLoop(this, null), 3)
    }

    var targetTime:Long= 0L
    var timerJob: Job? = null

    private  fun setCurrentTime(time: Long){
        // The time is in milliseconds. For example, 90061000 gives 90061 s, which is 1 s, 1 min, 1
        // h and 1 day.
        var remainSeconds = time / 1000
        // 秒
        val seconds = remainSeconds % 60
        remainSeconds /= 60
        // 分
        val minutes = remainSeconds % 60
        // 小时
        remainSeconds /= 60
        val hours = remainSeconds % 24
        // 天
        val days = remainSeconds / 24

        binding.apply {
            tvDayDecade.text = (days % 10).toString()
            tvDayUnit.text = (days / 10 % 10).toString()
            val hundreds = days / 100
            // Shown only from 100 days upward. Because this value isn't reduced mod 10, 1234 days
            // shows 12 here.
            tvDayHundred.visibility = if (hundreds == 0L) View.GONE else View.VISIBLE
            tvDayHundred.text = hundreds.toString()
            tvHourUnit.text = (hours % 10).toString()
            // Hours stay below 24 and minutes and seconds below 60, so these tens digits stay
            // within 0–2 and 0–5.
            tvHourDecade.text = (hours / 10).toString()
            tvMinuteUnit.text = (minutes % 10).toString()
            tvMinuteDecade.text = (minutes / 10).toString()
            tvSecondUnit.text = (seconds % 10).toString()
            tvSecondDecade.text = (seconds / 10).toString()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        timerJob?.cancel(null)
        timerJob= CoroutineLauncher.launch(AppCoroutineScope, null, null, CountDownLoop(this, null), 3)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        timerJob?.cancel(null)
        // Cleared so a later setTime or attach starts from no job.
        timerJob = null
    }

    companion object {
        // 供倒计时协程刷新剩余时间
        @JvmStatic
        fun updateCurrentTime(widget: CountDownTimeWidget, time: Long) {
            // Lets the countdown coroutine reach the private setter.
            widget.setCurrentTime(time)
        }
    }

}
