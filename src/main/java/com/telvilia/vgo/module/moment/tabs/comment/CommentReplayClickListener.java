/*
 * Keeps the two-argument function given at construction so the comment list's reply clicks have a
 * handler.
 */
package com.telvilia.vgo.module.moment.tabs.comment;

import kotlin.jvm.functions.Function2;

public final class CommentReplayClickListener implements MomentCommentListFragment.OnReplayClickListener {
    public final Function2 replyHandler;

    public CommentReplayClickListener(Function2 replyHandler) {
        this.replyHandler = replyHandler;
    }
}
