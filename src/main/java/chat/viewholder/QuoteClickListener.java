/*
 * Forwards a click on a quoted message to the adapter's quote-origin listener, passing the
 * original message's id.
 */
package chat.viewholder;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

import ui.MessageQuote;

public final class QuoteClickListener implements View.OnClickListener {
    public final MessageAdapter owner;
    public final MessageQuote info;

    public QuoteClickListener(MessageAdapter owner, MessageQuote info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time, so one registered after this object was built is
        // still used.
        MessageLayout.OnQuoteOriginClickListener listener = this.owner.quoteOriginListener;
        // Nothing happens if no listener is set or the quote is marked deleted.
        if (listener != null && !this.info.deleted) {
            listener.a(info.originMsgId);
        }

    }
}
