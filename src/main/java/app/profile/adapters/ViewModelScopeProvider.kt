/*
 * Gives, on each call, one of two ViewModel inputs from the activity chosen by kind, so they can
 * be passed as a zero-argument function and read lazily.
 */
package app.profile.adapters

import com.telvilia.vgo.module.profiler.edit.EditUserProfilerActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * kind 为 0 时返回 ViewModelStore, 否则返回默认的 CreationExtras
 */
class ViewModelScopeProvider(
    @JvmField val activity: EditUserProfilerActivity,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
