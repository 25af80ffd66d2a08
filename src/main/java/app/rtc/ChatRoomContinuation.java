/*
 * Suspension frame for ChatRoomMediaController.leaveChannelAwait. Its fields hold the controller,
 * a deferred and a delay across a suspension, and stateBits plus result carry the resume state
 * back into the method.
 */
package app.rtc;

import kotlinx.coroutines.CompletableDeferred;

public final class ChatRoomContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChatRoomMediaController manager;
    public CompletableDeferred deferred;
    public long delay;
    public int stateBits;
    public final ChatRoomMediaController owner;
    public Object result;

    public ChatRoomContinuation(ChatRoomMediaController owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // The sign bit of stateBits is set before the frame is passed back to leaveChannelAwait;
        // the 0L and false arguments are not the saved values, which stay in the fields.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.leaveChannelAwait(0L, false, this);
    }
}
