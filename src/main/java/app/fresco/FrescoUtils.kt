package app.fresco

import android.content.Context
import com.facebook.common.memory.MemoryTrimmableRegistry
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.memory.BitmapPoolType
import com.facebook.imagepipeline.memory.PoolConfig
import com.facebook.imagepipeline.memory.PoolFactory
import com.facebook.imagepipeline.platform.PlatformDecoderOptions

/**
 * Starts Fresco with the app's memory-trim registry, so onTrimMemory can trim its caches; its byte buffers are Java
 * memory, which needs no native library, and each picture is decoded into a bitmap of its own (none taken from the pool);
 * a JPEG resized to its view is transcoded in Java, which needs no native library either.
 */
object FrescoUtils {
    @JvmStatic
    fun init(context: Context, registry: MemoryTrimmableRegistry) {
        val config = ImagePipelineConfig.newBuilder(context)
            .setMemoryTrimmableRegistry(registry)
            .setMemoryChunkType(com.facebook.imagepipeline.core.MemoryChunkType.BUFFER_MEMORY)
            .setImageTranscoderType(com.facebook.imagepipeline.core.ImageTranscoderType.JAVA_TRANSCODER)
            .setPoolFactory(PoolFactory(PoolConfig.newBuilder().setMemoryTrimmableRegistry(registry).setBitmapPoolType(BitmapPoolType.DUMMY).build()))
            .apply { experiment().setPlatformDecoderOptions(PlatformDecoderOptions(avoidPoolGet = true)) }
            .build()
        Fresco.initialize(context, config)
    }
}
