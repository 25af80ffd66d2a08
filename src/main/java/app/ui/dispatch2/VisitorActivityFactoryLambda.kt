/*
 * Supplies the activity's default ViewModelProvider.Factory each time it is invoked, as a
 * zero-argument function.
 */
package app.ui.dispatch2

import androidx.lifecycle.ViewModelProvider
import com.telvilia.vgo.module.visitors.VisitorActivity

class VisitorActivityFactoryLambda(
    private val activity: VisitorActivity,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
