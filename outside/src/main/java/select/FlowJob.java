/*
 * Bundles the functions and parameters of one SelectState registration: regFn, cancelFn, a clause,
 * a completion function and an optional transform factory. buildTransform asks that factory for a
 * Function3 bound to a select state, the clause and a value. disposeHandle releases whatever the
 * public state field holds.
 */
package select;

import kotlin.Function;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.DisposableHandle;

import segment.Segment;

public final class FlowJob {
    public final Function onComplete;
    public final Object param;
    public final SelectState selectState;
    public final props.PropsCallback clause;
    public final Function3 cancelFn;
    public final Function3 regFn;
    public final Function3 transform;

    public int index;
    public Object state;

    public FlowJob(SelectState selectState, Object param, Function3 regFn, Function3 cancelFn, props.PropsCallback clause, Function onComplete, Function3 transform) {
        this.selectState = selectState;
        this.param = param;
        this.regFn = regFn;
        this.cancelFn = cancelFn;
        this.clause = clause;
        this.onComplete = onComplete;
        this.transform = transform;
        // index starts at -1 and is passed unchanged to Segment.onCancellation.
        this.index = -1;
    }

    /**
     * Returns null when no transform was given. Otherwise it casts the factory's result to
     * Function3, so any other result type throws ClassCastException.
     */
    public final Function3 buildTransform(SelectState selectState, Object value) {
        Function3 function3 = this.transform;
        if (function3 != null) {
            return (Function3) function3.invoke(selectState, this.clause, value);
        }
        return null;
    }

    public final void disposeHandle() {
        Object obj = this.state;
        // A Segment is cancelled at index using the select's context, a DisposableHandle is
        // disposed, and null or any other value is left alone.
        if (obj instanceof Segment) {
            ((Segment) obj).onCancellation(this.index, selectState.context);
            return;
        }
        if (!(obj instanceof DisposableHandle)) {
            obj = null;
        }
        DisposableHandle disposableHandle = (DisposableHandle) obj;
        if (disposableHandle != null) {
            disposableHandle.dispose();
        }
    }
}
