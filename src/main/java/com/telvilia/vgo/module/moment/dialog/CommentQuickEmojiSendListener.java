package com.telvilia.vgo.module.moment.dialog;

import app.adapter.CommentSendCallback;

/**
 * Holds the presenter that handles a quick emoji send from the comment dialog.
 */
public final class CommentQuickEmojiSendListener implements CommentEditDialogFragment.OnQuickEmojiSendListener {
    public final CommentSendCallback presenter;
    /** What the dialog event runs: the presenter, or the caller's own function. */
    public final kotlin.jvm.functions.Function2<? super String, ? super String, kotlin.Unit> handler;

    /**
     * Stores the given presenter as is, without a null check.
     */
    public CommentQuickEmojiSendListener(CommentSendCallback presenter) {
        this.presenter = presenter;
        this.handler = presenter;
    }

    /** Runs the given function on the dialog event; no presenter is kept. */
    public CommentQuickEmojiSendListener(kotlin.jvm.functions.Function2<? super String, ? super String, kotlin.Unit> handler) {
        this.presenter = null;
        this.handler = handler;
    }

    /** The emoji bar gives the emoji both as the content and as the emoji picked. */
    @Override
    public void handle(String emoji) {
        handler.invoke(emoji, emoji);
    }
}
