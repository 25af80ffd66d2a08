/*
 * Formats the agreement string with the two localized names, then link finds the first occurrence
 * of each name in the result and covers it with a clickable span. On a tap, the span opens that
 * name's URL through WebBrowseLauncher.
 */
package app.util2

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.config.UrlConfig
import app.webcache.WebBrowseLauncher
import com.telvilia.vgo.R

/** The sign-in agreement line: its terms and privacy-policy names open those pages. */
object AgreementTextUtils {

    fun bind(textView: TextView, context: Context) {
        val terms = context.getString(R.string.login_terms_of_service)
        val privacy = context.getString(R.string.login_privacy_policy)
        val text = SpannableString(context.getString(R.string.login_agreement_text, terms, privacy))
        // The URL lambda runs inside onClick, so UrlConfig is read at tap time rather than at bind
        // time.
        link(text, terms, context) { UrlConfig.cTermsOfService }
        link(text, privacy, context) { UrlConfig.cPrivacyPolicy }
        textView.text = text
        // A TextView only passes taps to ClickableSpan.onClick when this movement method is set.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun link(text: SpannableString, part: String, context: Context, url: () -> String) {
        // Only the first match is linked. A name that is not found in the formatted text stays
        // plain.
        val start = text.indexOf(part)
        if (start < 0) {
            return
        }
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebBrowseLauncher.open(12, context, url())
            }
        }, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
