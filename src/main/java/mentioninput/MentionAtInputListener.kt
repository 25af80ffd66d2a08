package mentioninput

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.ui.dispatch3.AnalyticsEvent

/**
 * Runs when an "@" is typed in the comment dialog's input: logs the mention input, type 2 for a
 * comment and 3 for a reply (the moment editor logs type 1), the reply being known by the nickname
 * of the user replied to.
 */
class MentionAtInputListener(private val replyToNickname: String?) : () -> Unit {
    override fun invoke() {
        a_2.k(
            if (replyToNickname == null) 2 else 3,
            AnalyticsEvent("moment_mention_at_input", 7),
            "type"
        )
    }
}
