package com.bumptech.glide.load.engine

import com.bumptech.glide.load.engine.executor.GlideExecutor

/**
 * One load job of the app's copy of the image engine. Jobs are created by the
 * pool factory (`app.ui.binding.CallbackAdapter.create`) with the engine's four executors and its
 * two listeners, and are recycled: `VideoRequestBuilder.obtainJob` sets the key ([key]) and the
 * flags ([isMemoryCacheable], [useUnlimitedPool] of the source pool) of the job it hands out.
 */
class LoadJob(
    @JvmField val diskExecutor: GlideExecutor,
    @JvmField val sourceExecutor: GlideExecutor,
    @JvmField val unlimitedExecutor: GlideExecutor,
    @JvmField val animationExecutor: GlideExecutor,
    @JvmField val jobListener: LoadJobListener,
    @JvmField val resourceListener: n_2,
) {
    @JvmField
    var key: LoadJobKey? = null
    @JvmField
    var isMemoryCacheable: Boolean = false
    @JvmField
    var useUnlimitedPool: Boolean = false
}
