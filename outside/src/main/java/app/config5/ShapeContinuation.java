/*
 * Carries the suspended state of ShapeProcessor.c across suspensions; invokeSuspend stores the
 * resumed result, sets the sign bit of labelBits and calls c again, passing null for both other
 * arguments.
 */
package app.config5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShapeContinuation extends ContinuationImpl {

    public final ShapeProcessor processor;

    public Object result;
    public int labelBits;

    public ShapeContinuation(ShapeProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= 0x80000000;
        return this.processor.c(null, null, this);
    }
}
