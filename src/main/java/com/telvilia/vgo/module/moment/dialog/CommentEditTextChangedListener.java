package com.telvilia.vgo.module.moment.dialog;

import app.adapter.CommentSendCallback;

/**
 * Holds the presenter to notify when the comment edit text changes.
 */
public final class CommentEditTextChangedListener implements CommentEditDialogFragment.OnEditTextChangedListener {
    public final CommentSendCallback presenter;

    /**
     * Stores the given presenter as is, without a null check.
     */
    public CommentEditTextChangedListener(CommentSendCallback presenter) {
        this.presenter = presenter;
    }
}
