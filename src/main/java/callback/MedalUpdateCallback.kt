package callback

/**
 * Given by the medal wall to the medal detail screen it opens: after a medal change the detail
 * screen reloads the wall through [owner], the medal wall fragment.
 */
class MedalUpdateCallback(val kind: Int, val owner: Any?)
