/*
 * When resumed, it records the value, sets the sign bit of label and calls buyPrivilege again,
 * passing a null first argument and this object.
 */
package app.jaltarex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.telvilia.chatroom.repository.jaltarex.proto.PrivilegePrice;

/**
 * Continuation state for JaltaRexDialog.buyPrivilege, which stores the result and label between
 * suspension points.
 */
public final class PrivilegeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * outer is the dialog that buyPrivilege is called on; owner and price are not set in this
     * class.
     */
    public final JaltaRexDialog outer;
    public JaltaRexDialog owner;
    public PrivilegePrice price;

    public PrivilegeContinuation(JaltaRexDialog dialog, ContinuationImpl completion) {
        super(completion);
        this.outer = dialog;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.buyPrivilege(null, this);
    }
}
