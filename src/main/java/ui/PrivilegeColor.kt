package ui

/**
 * The colour of a user's unique (short) id from their active privileges, as a colour int, or null
 * without the SVIP colour-id privilege.
 */
fun List<*>.privilegeColor(): Int? = BundleUtils.getShortIdColor(this)
