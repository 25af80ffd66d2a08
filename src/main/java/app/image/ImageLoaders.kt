package app.image

import com.facebook.common.internal.Supplier
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder

/** Where the app's image views get their Fresco controller builders from. */
object ImageLoaders {

    /** Makes a fresh controller builder for each request (Fresco must be initialised). */
    @JvmStatic
    val controllerBuilderSupplier: Supplier<PipelineDraweeControllerBuilder>
        get() = Fresco.getDraweeControllerBuilderSupplier()
}
