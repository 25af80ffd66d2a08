package com.telvilia.vgo.module.moment.dialog;

import app.adapter.CommentInputListener;

/**
 * Holds the presenter to notify when the comment edit dialog is dismissed.
 */
public final class CommentEditDismissListener implements CommentEditDialogFragment.OnDismissCallbackListener {
    public final CommentInputListener presenter;

    /**
     * Stores the given presenter as is, without a null check.
     */
    public CommentEditDismissListener(CommentInputListener presenter) {
        this.presenter = presenter;
    }
}
