package quickpanel

/**
 * The room's quick message bar as its click handlers name it: the bar's list adapter (adapter3
 * MultiTypeAdapter mode 12), whose clickListener is the bottom bar's listener its rows report to.
 */
typealias QuickMsgPanel = app.adapter3.MultiTypeAdapter
