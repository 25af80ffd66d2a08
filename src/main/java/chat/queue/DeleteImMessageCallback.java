/*
 * Serves as the callback for deleting a batch of IM messages held in entries, and updates the
 * shared MessageQueue state under the lock of MessageQueue.pending. Either result clears
 * MessageQueue.deleting. Only success removes the batch from pending and calls
 * MessageQueue.scheduleFlush. findEncoder separately scans the same list as EncoderEntry items.
 */
package chat.queue;

import com.bumptech.glide.load.ResourceEncoder;
import com.tencent.imsdk.v2.V2TIMCallback;

import app.log.LogUtil;

import registry.EncoderEntry;

import java.util.ArrayList;

public final class DeleteImMessageCallback implements V2TIMCallback {
    public final ArrayList entries;

    public DeleteImMessageCallback() {
        this.entries = new ArrayList<>();
    }

    public DeleteImMessageCallback(ArrayList entries) {
        this.entries = entries;
    }

    /**
     * Returns the encoder of the first entry, in list order, whose resourceClass is the given
     * class or a supertype of it, and null when nothing matches.
     */
    public final synchronized ResourceEncoder findEncoder(Class resourceClass) {
        int size = this.entries.size();
        for(int i = 0; i < size; ++i) {
            EncoderEntry entry = (EncoderEntry)this.entries.get(i);
            if(entry.resourceClass.isAssignableFrom(resourceClass)) {
                return entry.encoder;
            }
        }
        return null;
    }

    @Override  // com.tencent.imsdk.v2.V2TIMCallback
    public void onError(int code, String message) {
        java.util.List pending = MessageQueue.pending;
        synchronized(pending) {
            MessageQueue.deleting = false;
            LogUtil.logError("DeleteImMessageHelper", "delete im msg error, code: " + code + ", desc: " + message);
        }
    }

    @Override  // com.tencent.imsdk.v2.V2TIMCallback
    public void onSuccess() {
        java.util.List pending = MessageQueue.pending;
        ArrayList deleted = this.entries;
        synchronized(pending) {
            MessageQueue.deleting = false;
            // removeAll drops every element of pending that equals one in the batch, duplicates
            // included.
            pending.removeAll(deleted);
            MessageQueue.scheduleFlush();
            LogUtil.debug("DeleteImMessageHelper", "delete im msg success, totally deleted number: " + deleted.size());
        }
    }
}
