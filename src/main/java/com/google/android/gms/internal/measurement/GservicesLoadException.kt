package com.google.android.gms.internal.measurement

/** A settings query of the Gservices string cache failed (no provider, or it threw). */
class GservicesLoadException(message: String?, cause: Throwable? = null) : Exception(message, cause)
