// Bridges `AFLogger.a(...)`, the short compiled name that GuidRecoveryTask's dead kind (any mode but 0,
// constructed nowhere) calls: AppsFlyer's private static AFLogger.AFInAppEventType(Function1) in
// af-android-sdk 6.13.0, which runs the function for every registered log client. Reached by reflection.
package app.device.guid

import com.appsflyer.AFLogger

fun AFLogger.a(action: Function1<*, *>) {
    val method = AFLogger::class.java.getDeclaredMethod("AFInAppEventType", Function1::class.java)
    method.isAccessible = true
    method.invoke(null, action)
}
