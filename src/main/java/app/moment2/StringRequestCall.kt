/*
 * Forwards the held string to MomentRepository.sendDailyEmojiUsage with 1 as the second argument.
 */
package app.moment2

class StringRequestCall(private val v: String) {
	suspend operator fun invoke() {
		MomentRepository.sendDailyEmojiUsage(v, 1)
	}
}
