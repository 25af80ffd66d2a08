/*
 * Schedules an EmotionInfoRunnable for the chat room fragment on the view stub's message queue.
 */
package app.chatroom.listeners;

import android.view.View;
import android.view.ViewStub;

import app.confirm.ClickActionDispatcher;
import app.music.select.EmotionInfoRunnable;

import com.telvilia.selmeria.module.room.ChatRoomFragment;

public final class ChatRoomStubRunnable implements Runnable {
    public final int kind;
    public final ChatRoomFragment fragment;
    public final ViewStub stub;

    public ChatRoomStubRunnable(ChatRoomFragment fragment, ViewStub stub, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.stub = stub;
    }

    @Override
    public final void run() {
        ChatRoomFragment fragment = this.fragment;
        View view = stub;
        // Both branches post the same EmotionInfoRunnable with kind 4, so the kind does not change
        // what runs.
        switch (kind) {
            case 0:
                ClickActionDispatcher companion = ChatRoomFragment.roomBindingHolder;
                // post defers the work to a later pass of the view's queue instead of running it
                // inside this run.
                view.post(new EmotionInfoRunnable(fragment, 4, view));
                return;
            default:
                companion = ChatRoomFragment.roomBindingHolder;
                view.post(new EmotionInfoRunnable(fragment, 4, view));
        }
    }
}
