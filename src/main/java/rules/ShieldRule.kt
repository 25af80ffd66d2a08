package rules

/**
 * One shield rule loaded from remote JSON: the rule's key, its keywords ("k" split on commas) and
 * its value ("v").
 */
class ShieldRule(
    val key: String?,
    val keywords: List<String>,
    val value: String,
) {
    companion object {
        private val rules = ArrayList<ShieldRule>()

        /** The shared list every loaded rule is appended to. */
        @JvmStatic
        fun getRules(): MutableList<ShieldRule> = rules
    }
}
