package com.telvilia.vgo.module.moment.dialog;

import app.adapter.CommentSendCallback;

/**
 * Holds the presenter that handles a quick emoji send from the comment dialog.
 */
public final class CommentQuickEmojiSendListener implements CommentEditDialogFragment.OnQuickEmojiSendListener {
    public final CommentSendCallback presenter;

    /**
     * Stores the given presenter as is, without a null check.
     */
    public CommentQuickEmojiSendListener(CommentSendCallback presenter) {
        this.presenter = presenter;
    }
}
