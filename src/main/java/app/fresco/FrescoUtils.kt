package app.fresco

import android.content.Context
import com.facebook.common.memory.MemoryTrimmableRegistry
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig

/** Starts Fresco with the app's memory-trim registry, so onTrimMemory can trim its caches. */
object FrescoUtils {
    @JvmStatic
    fun init(context: Context, registry: MemoryTrimmableRegistry) {
        val config = ImagePipelineConfig.newBuilder(context)
            .setMemoryTrimmableRegistry(registry)
            .build()
        Fresco.initialize(context, config)
    }
}
