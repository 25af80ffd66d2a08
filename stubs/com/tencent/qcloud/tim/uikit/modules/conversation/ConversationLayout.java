// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the conversation screen layout: the list and the callback of its loads.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class ConversationLayout extends RelativeLayout {
    /** The conversation list. */
    public ConversationListLayout a;
    /** The callback of the conversation load. */
    public IUIKitCallBack b;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = new ConversationListLayout(context);
        addView(a, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
