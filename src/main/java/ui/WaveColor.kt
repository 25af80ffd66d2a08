package ui

/** The voice-wave colour these privileges give a seat (see [BundleUtils.findPrivilegeColorInt]). */
fun List<*>.toWaveColor(): Int? = BundleUtils.findPrivilegeColorInt(this)
