package ui;

/**
 * The quoted original of a reply message: the original's id, and its text once the original is
 * found among the loaded messages.
 */
public class MessageQuote {
    /** Id of the quoted original message. */
    public String originMsgId;
    /** The text of the original, empty until it is filled. */
    public String content;
    /** Name of the original's sender. */
    public String senderName;
    /** True when the original message no longer exists, so it cannot be located. */
    public boolean deleted;

    /**
     * Fills the quote from its original message: its text, and its sender's name (the chat's name
     * for the peer's messages). A recalled or deleted original marks the quote deleted.
     */
    public static void fill(MessageQuote quote, MessageItem origin, imkit.ChatInfo chatInfo) {
        if (quote == null || origin == null) {
            return;
        }
        quote.content = origin.extra == null ? "" : origin.extra.toString();
        quote.deleted = origin.status == 274 || origin.status == 275;
        if (!origin.isSelf && chatInfo != null) {
            quote.senderName = chatInfo.chatName;
        }
    }
}
