package app.iap

import com.facebook.appevents.iap.InAppPurchaseUtils
import java.lang.reflect.Method

/** Reflection calls into the billing client made for purchase logging. */
object RecyclerViewAccessor {
    /** Calls [method] of [clazz] on [target] with [args]; null when the call fails. */
    @JvmStatic
    fun invokeMethod(method: Method?, clazz: Class<*>?, target: Any?, vararg args: Any?): Any? {
        if (method == null || clazz == null) return null
        return InAppPurchaseUtils.invokeMethod(clazz, method, target, *args)
    }
}
