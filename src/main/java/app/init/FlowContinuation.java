/*
 * Carries the suspended state of AppInitRepository.fetchConfig: on resumption it stores the
 * delivered value in result, flags stateBits and re-enters fetchConfig with itself so the method
 * can continue.
 */
package app.init;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl{
    public final AppInitRepository owner;
    public Object result;
    public int stateBits;

    public FlowContinuation(AppInitRepository appInitRepository, ContinuationImpl continuation){
        super(continuation);
        owner = appInitRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj){
        result = obj;
        // Flags the call as a resumption for the state machine.
        stateBits = stateBits | 0x80000000;
        return owner.fetchConfig(this);
    }
}
