package app.webcache

import android.webkit.ValueCallback
import com.telvilia.widget.widget.web.AndroidInterface
import com.telvilia.widget.widget.web.BaseWebView

/**
 * WebView JavaScript 求值结果回调的适配器。
 *
 * 实现 [ValueCallback]，根据不同模式将 JS 执行的返回值应用到对应的操作上。
 *
 * @param ctx 回调目标（类型 0 为 [BaseWebFragment]，其他类型为 [BaseWebView]）
 * @param type 回调类型，决定如何处理返回值（0 = 返回事件，其他 = 重新加载）
 */
class ResultCallback(private val ctx: AndroidInterface.GetAppTheme, private val type: Int) :
    ValueCallback<Any?> {
    /**
     * 根据回调类型处理 JS 返回值。
     *
     * - 类型0：JS 返回 "null" 时处理原生返回事件
     * - 其他类型：结果为 true 且 WebView 仍附着于窗口时重新加载
     *
     * @param value JS 返回的结果值
     */
    override fun onReceiveValue(value: Any?) {
        when (type) {
            0 -> {
                // The value must be a String or null, or the cast throws. A script result of JS
                // null arrives as the four-character string "null".
                val result = value as String?
                if (result == "null") {
                    (ctx as BaseWebFragment).handleBackPress()
                }
            }

            else -> {
                val result = value as Boolean
                // Reloads only when the result is true and the view is still attached.
                if (!result || !(ctx as BaseWebView).isAttachedToWindow) {
                    return
                }
                ctx.reload()
            }

        }
    }
}
