package app.userprofile

import com.telvilia.vgo.module.profiler.UserProfilerFragment

/**
 * Lets the profile's child page play a prop animation on the host profile screen, which owns the
 * animation views.
 */
class CaptchaCallback2(private val profilerFragment: UserProfilerFragment) : PropEffectPlayer {
    override fun play(animUrl: String?, animType: Int?, multipleClickCheck: Boolean, animConfig: String?) {
        profilerFragment.playMountAnim(animUrl, animType, multipleClickCheck, animConfig)
    }
}
