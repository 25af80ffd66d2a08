package contract

/**
 * A callback type that app.ui.dispatch3.AnalyticsEvent implements beside its other roles; no code
 * in the app calls a member of it.
 */
interface EventCallback
