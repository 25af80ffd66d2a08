package rules

/** Whether the automatic advanced-matching rules were loaded (they are, once at start). */
object RulesManager {
    @JvmStatic
    var enabled = false
}
