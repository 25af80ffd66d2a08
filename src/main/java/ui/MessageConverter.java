package ui;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONObject;

/**
 * Reads the quote of a reply message from the message's cloud custom data, which carries
 * {"messageReply": {"messageID": ..., "messageAbstract": ..., "messageSender": ...}}.
 */
public final class MessageConverter {
    private MessageConverter() {
    }

    /** The message's quote, or null when it quotes nothing or the data does not parse. */
    public static MessageQuote toQuote(V2TIMMessage message) {
        if (message == null || TextUtils.isEmpty(message.getCloudCustomData())) {
            return null;
        }
        try {
            JSONObject reply = new JSONObject(message.getCloudCustomData()).optJSONObject("messageReply");
            if (reply == null || TextUtils.isEmpty(reply.optString("messageID"))) {
                return null;
            }
            MessageQuote quote = new MessageQuote();
            quote.originMsgId = reply.optString("messageID");
            quote.content = reply.optString("messageAbstract");
            quote.senderName = reply.optString("messageSender");
            return quote;
        } catch (Exception e) {
            return null;
        }
    }
}
