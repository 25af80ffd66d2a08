/*
 * Returns on each invoke the activity's ViewModelStore when kind is 0, and its default
 * CreationExtras for any other kind.
 */
package app.ui.dispatch2

import com.telvilia.vgo.module.visitors.VisitorActivity

class VisitorActivityStateLambda(
    private val activity: VisitorActivity,
    private val kind: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        return if (kind == 0) {
            activity.viewModelStore
        } else {
            activity.defaultViewModelCreationExtras
        }
    }
}
