package app.gms

/** The telemetry batch that the logging client sends to the Play services logging service. */
typealias LogRequestData = com.google.android.gms.common.internal.TelemetryData
