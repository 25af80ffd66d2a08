// Stand-in for the AppsFlyer SDK (see AppsFlyerLib): its logger (an object), which the app names only in
// a branch that nothing constructs (app.device.guid.AFLoggerAccess).
package com.appsflyer

object AFLogger
