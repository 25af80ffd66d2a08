package com.telvilia.vgo.module.moment.dialog;

import app.adapter.CommentSendCallback;

/**
 * Holds the presenter that handles the send button in the comment dialog.
 */
public final class CommentSendClickListener implements CommentEditDialogFragment.OnSendClickListener {
    public final CommentSendCallback presenter;
    /** What the dialog event runs: the presenter, or the caller's own function. */
    public final kotlin.jvm.functions.Function2<? super String, ? super java.util.List<com.telvilia.appbase.repository.moment.proto.MentionedUser>, kotlin.Unit> handler;

    /**
     * Stores the given presenter as is, without a null check.
     */
    public CommentSendClickListener(CommentSendCallback presenter) {
        this.presenter = presenter;
        this.handler = presenter;
    }

    /** Runs the given function on the dialog event; no presenter is kept. */
    public CommentSendClickListener(kotlin.jvm.functions.Function2<? super String, ? super java.util.List<com.telvilia.appbase.repository.moment.proto.MentionedUser>, kotlin.Unit> handler) {
        this.presenter = null;
        this.handler = handler;
    }

    @Override
    public void send(String content, java.util.List<com.telvilia.appbase.repository.moment.proto.MentionedUser> mentionedUsers) {
        handler.invoke(content, mentionedUsers);
    }
}
