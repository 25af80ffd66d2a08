package androidx.core.app

/**
 * The app's own callback type: a [app.notify.NotifyRequest] carries one to
 * be told when its request is denied. No caller uses a member of it.
 */
interface RequestDeniedCallback
