// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the message list view and its listener types.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MessageLayout extends RecyclerView {
    /** The scroll direction constant the app's scroller reads (SCROLL_TO_END). */
    public static int q1 = 0;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public interface OnQuoteOriginClickListener {
        /** Called with the quoted message's id. */
        void a(String msgId);
    }

    public interface OnReportMessageClickListener {
    }
}
