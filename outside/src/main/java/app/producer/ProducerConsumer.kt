/*
 * Adapts a producer to the data source this class extends. Construction starts the producer at
 * once, with this object behind the consumer it passes in. Each result then comes back through
 * onProducerResult and is stored with setResult. The mode value decides how getResult and
 * closeResult treat stored values, and close notifies requestListener only if closing happens
 * before the source has finished.
 */
package app.producer

import datasource.ChatRoomListener
import references.CloseableStaticBitmap
import tracing.Systrace
import com.facebook.imagepipeline.producers.M_2
import com.facebook.imagepipeline.producers.Producer
import com.facebook.imagepipeline.producers.ProducerContext
import com.facebook.imagepipeline.producers.SettableProducerContext
import com.facebook.imagepipeline.producers.BaseConsumer
import com.facebook.imagepipeline.producers.z_2
import com.facebook.imagepipeline.request.HasImageRequest

class ProducerConsumer(
    producer: Producer,
    val settableProducerContext: SettableProducerContext,
    val requestListener: z_2,
    val mode: Int
) : ChatRoomListener(), HasImageRequest {

    /**
     * Extras are copied from the context before produceResults runs, so they are already set for
     * any result delivered during that call. The producer is started last, after requestListener.j
     * has received the context.
     */
    init {
        Systrace.isTracing()
        extras = settableProducerContext.f
        Systrace.isTracing()
        requestListener.j(settableProducerContext)
        Systrace.isTracing()
        producer.produceResults(M_2(1, this), settableProducerContext)
    }

    // Mode 0 hands out closeable references: cloned on read, closed on release
    override fun getResult(): Any? {
        return when (mode) {
            0 -> (super.getResult() as CloseableStaticBitmap?)?.let { CloseableStaticBitmap.cloneOrNull(it) }
            else -> super.getResult()
        }
    }

    /**
     * Only mode 0 releases anything. For any other mode the value passed in is left untouched.
     */
    override fun closeResult(o: Any?) {
        when (mode) {
            0 -> CloseableStaticBitmap.closeSafely(o as CloseableStaticBitmap)
        }
    }

    /**
     * When super.close() returns false, this returns false and does nothing more.
     * requestListener.h and the context's g() run only when the source closes before it has
     * finished.
     */
    override fun close(): Boolean {
        if (!super.close()) {
            return false
        }
        if (!isFinished()) {
            requestListener.h(settableProducerContext)
            settableProducerContext.g()
        }
        return true
    }

    /**
     * isLast is read from the status flags in i. requestListener.d runs only when the result set
     * is the last one and setResult returns true, so intermediate results never trigger it.
     */
    fun onProducerResult(o: Any?, i: Int, producerContext: ProducerContext) {
        val isLast = BaseConsumer.isLast(i)
        val isClosed = setResult(o, isLast, producerContext.c())
        if (isClosed && isLast) {
            requestListener.d(settableProducerContext)
        }
    }
}
