package com.telvilia.vgo.module.moment.dialog;

import app.adapter.CommentSendCallback;

/**
 * Holds the presenter that handles the send button in the comment dialog.
 */
public final class CommentSendClickListener implements CommentEditDialogFragment.OnSendClickListener {
    public final CommentSendCallback presenter;

    /**
     * Stores the given presenter as is, without a null check.
     */
    public CommentSendClickListener(CommentSendCallback presenter) {
        this.presenter = presenter;
    }
}
