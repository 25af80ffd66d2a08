package w1

import com.facebook.appevents.iap.InAppPurchaseUtils
import java.lang.reflect.Method

/** Reflective calls into the Play Billing client. */
object BillingReflection {
    /** Calls [method] of [clazz] on [obj] with [args]; null when the class or method is unknown. */
    @JvmStatic
    fun invokeMethod(method: Method?, clazz: Class<*>?, obj: Any?, vararg args: Any?): Any? {
        if (method == null || clazz == null) {
            return null
        }
        return InAppPurchaseUtils.invokeMethod(clazz, method, obj, *args)
    }
}
