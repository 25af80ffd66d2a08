/*
 * Zero-argument function that returns the given BackgroundCustomActivity's default view model
 * provider factory, read each time it is invoked.
 */
package app.dispatch

import com.telvilia.selmeria.module.setting.theme.background.custom.BackgroundCustomActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ActivityFactoryLookup(
    private val activity: BackgroundCustomActivity
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = activity.defaultViewModelProviderFactory
}
