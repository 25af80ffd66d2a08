package com.telvilia.vgo.module.moment.dialog;

import app.adapter.CommentSendCallback;

/**
 * Holds the presenter to notify when the comment edit text changes.
 */
public final class CommentEditTextChangedListener implements CommentEditDialogFragment.OnEditTextChangedListener {
    public final CommentSendCallback presenter;
    /** What the dialog event runs: the presenter, or the caller's own function. */
    public final kotlin.jvm.functions.Function2<? super String, ? super java.util.List<app.mention.MentionInfo>, kotlin.Unit> handler;

    /**
     * Stores the given presenter as is, without a null check.
     */
    public CommentEditTextChangedListener(CommentSendCallback presenter) {
        this.presenter = presenter;
        this.handler = presenter;
    }

    /** Runs the given function on the dialog event; no presenter is kept. */
    public CommentEditTextChangedListener(kotlin.jvm.functions.Function2<? super String, ? super java.util.List<app.mention.MentionInfo>, kotlin.Unit> handler) {
        this.presenter = null;
        this.handler = handler;
    }

    @Override
    public void handle(String content, java.util.List<app.mention.MentionInfo> mentions) {
        handler.invoke(content, mentions);
    }
}
