package ruleparsing

import com.facebook.appevents.aam.MetadataRule
import org.json.JSONObject

/** Reads the advanced-matching rules of the app settings into the SDK's rule set. */
object RuleParser {
    @JvmStatic
    fun parse(rules: JSONObject) {
        MetadataRule.updateRules(rules.toString())
    }
}
