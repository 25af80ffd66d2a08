package app.exception

import app.platform.ThrowableStrategyBase

open class SuppressingThrowableStrategy : ThrowableStrategyBase {
    constructor() : super(0)

    constructor(variant: Int) : super(0)

    /**
     * Adds [exception] to [cause] as a suppressed exception. When a known SDK version below 19
     * is reported, the base implementation is used instead.
     */
    final override fun addSuppressedCompat(cause: Throwable, exception: Throwable) {
        val sdkVersion = VersionHolder.sdkVersion
        // A null version means unknown and takes the direct path, so only a known version below 19
        // avoids calling Throwable.addSuppressed.
        if (sdkVersion != null && sdkVersion < 19) {
            super.addSuppressedCompat(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }
}
