package app.country

/**
 * Button of a dialog of the sign-up profile screen; kind 1 confirms submitting the profile.
 */
class RegProfilerDialogCallback(private val fragment: RegProfileFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) {
            RegProfileFragment.submitProfile(fragment)
        }
    }
}
