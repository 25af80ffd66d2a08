/*
 * Holds the suspended state of AppContextHolder.handleState: each resumption stores the delivered
 * value in result, sets the resume flag and calls handleState again with this same object.
 */
package app.session2;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class MutexStateContinuation extends ContinuationImpl{
    public final AppContextHolder owner;

    /**
     * These fields are not set here; handleState fills and reads them between resumptions.
     */
    public Iterator iterator;
    public PrinoLiaFragment currentItem;
    public Object key;
    public Mutex mutex;
    public Map dataMap;
    public Map resultMap;
    public Object result;
    public int stateBits;

    public MutexStateContinuation(AppContextHolder appContextHolder, ContinuationImpl continuation){
        super(continuation);
        owner = appContextHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj){
        result = obj;
        // Flags the call as a resumption for the state machine.
        stateBits = stateBits | 0x80000000;
        return owner.handleState(this);
    }
}
