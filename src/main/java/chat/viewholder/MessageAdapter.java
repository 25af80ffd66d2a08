package chat.viewholder;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

/**
 * The chat message list's adapter as its row listeners see it: it holds the listener that opens a
 * quoted message's original.
 */
public class MessageAdapter {

    public MessageLayout.OnQuoteOriginClickListener quoteOriginListener;
}
