package app.gms.logging

import android.os.IBinder
import signin.internal.RemoteProxy

/** Binder proxy of the Play services client-telemetry logging service. */
class LoggingServiceProxy(remote: IBinder) :
    RemoteProxy(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0)
