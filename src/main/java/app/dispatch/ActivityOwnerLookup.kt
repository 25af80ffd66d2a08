/*
 * Zero-argument function over a BackgroundCustomActivity: index 0 returns its view model store,
 * and any other index returns its default view model creation extras.
 */
package app.dispatch

import com.telvilia.selmeria.module.setting.theme.background.custom.BackgroundCustomActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ActivityOwnerLookup(
    private val activity: BackgroundCustomActivity,
    private val index: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = when (index) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
