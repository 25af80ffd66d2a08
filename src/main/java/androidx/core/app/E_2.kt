package androidx.core.app

/**
 * The app's own callback type under a scrambled name: a [app.notify.NotifyRequest] carries one to
 * be told when its request is denied. No caller uses a member of it.
 */
interface E_2
