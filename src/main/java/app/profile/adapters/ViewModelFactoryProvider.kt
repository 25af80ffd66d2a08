/*
 * Hands out the activity's default ViewModel factory whenever invoked, as a zero-argument function
 * for lazy ViewModel setup.
 */
package app.profile.adapters

import com.telvilia.vgo.module.profiler.edit.EditUserProfilerActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * 构建工厂
 */
class ViewModelFactoryProvider(@JvmField val activity: EditUserProfilerActivity) :
    Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
