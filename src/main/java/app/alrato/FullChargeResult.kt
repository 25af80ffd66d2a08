package app.alrato

/**
 * The version switch as cached in preferences ("uid;appBuild;flag"): the user and app build it
 * was fetched for, and whether the switch was on.
 */
data class FullChargeResult(val uid: Long, val appBuild: Int, val isOn: Boolean)
