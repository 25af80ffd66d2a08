/*
 * Returns the activity's ViewModelStore when kind is 0, and its default creation extras for any
 * other kind.
 */
package app.moment6

import com.telvilia.vgo.module.moment.post.MomentPostActivity

class ActivityStoreProvider(
    val activity: MomentPostActivity,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when(kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
