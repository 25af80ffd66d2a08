package com.telvilia.vgo.module.moment.dialog;

import app.adapter.CommentInputListener;

/**
 * Holds the presenter to notify when the comment edit dialog is dismissed.
 */
public final class CommentEditDismissListener implements CommentEditDialogFragment.OnDismissCallbackListener {
    public final CommentInputListener presenter;
    /** What the dialog event runs: the presenter, or the caller's own function. */
    public final kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> handler;

    /**
     * Stores the given presenter as is, without a null check.
     */
    public CommentEditDismissListener(CommentInputListener presenter) {
        this.presenter = presenter;
        this.handler = presenter;
    }

    /** Runs the given function on the dialog event; no presenter is kept. */
    public CommentEditDismissListener(kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> handler) {
        this.presenter = null;
        this.handler = handler;
    }

    @Override
    public void handle(boolean sent) {
        handler.invoke(sent);
    }
}
