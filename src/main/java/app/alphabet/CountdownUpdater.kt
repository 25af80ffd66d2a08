/*
 * Counts a pending country change down on the country selection screen, rewriting the hour,
 * minute, second and tip texts once per tick. At zero it hides the countdown, stores the country
 * name on the fragment and sets result 1000 on its activity. As a suspend function of
 * CoroutineScope it can be passed straight to launch.
 */
package app.alphabet

import app.binding2.CountrySelectBinding
import android.view.View
import app.util2.TimeUtils
import com.telvilia.appbase.repository.country.model.GetApplyUpdateCountryInfoResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.Locale

// Refreshes the countdown once per second until the remaining time runs out.
class CountdownUpdater(
    val remainingMillis: Ref.LongRef,
    val result: CountrySelectFragment,
    val applyInfo: GetApplyUpdateCountryInfoResult,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        do {
            // remainingMillis is a shared Ref, so each decrement is visible to whoever holds it.
            // The do-while draws at least once, even when the time starts at zero or below. For
            // 2500 ms it shows 2500, 1500 and 500, then reaches -500 and stops.
            val parts: LongArray = TimeUtils.splitToComponentTimes(remainingMillis.element)
            // binding is read again before each view because the view can be destroyed during
            // delay; a null binding only skips that update.
            val binding: CountrySelectBinding? = result.binding
            if (binding != null) {
                binding.tvHour.text = String.format(Locale.US, "%02d", parts[0])
            }
            val binding2: CountrySelectBinding? = result.binding
            if (binding2 != null) {
                binding2.tvMinute.text = String.format(Locale.US, "%02d", parts[1])
            }
            val binding3: CountrySelectBinding? = result.binding
            if (binding3 != null) {
                binding3.tvSecond.text = String.format(Locale.US, "%02d", parts[2])
            }
            val binding4: CountrySelectBinding? = result.binding
            if (binding4 != null) {
                binding4.tvCountdownTip.text = String.format(result.getString(2131886654), parts[0], parts[1], parts[2], applyInfo.countryName)
            }
            remainingMillis.element -= 1000L
            // If the coroutine is cancelled, delay throws and the steps after the loop never run.
            delay(1000L)
        } while (remainingMillis.element > 0L)

        val binding5: CountrySelectBinding? = result.binding
        if (binding5 != null) {
            binding5.llCountdown.visibility = View.GONE
        }
        result.selectedCountryName = applyInfo.countryName
        val activity = result.activity
        if (activity != null) {
            activity.setResult(1000, null)
        }
    }
}
