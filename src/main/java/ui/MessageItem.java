package ui;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * One message of a private chat as the chat list and its holders show it: the IM SDK message
 * together with the values read from it once (type, sender, time, local file path and size).
 */
public class MessageItem {
    /** The IM SDK message id. */
    public String id;
    /** IM user id of the sender. */
    public String fromUser;
    /** 0 text, 32 image, 48 voice, 64 video, 80 file, 112 face; 128 and up custom. */
    public int msgType;
    /** 1 sending, 2 sent, 3 failed, 4 downloading, 274 deleted, 275 recalled. */
    public int status;
    public boolean isSelf;
    /** Sent in a group (not a one-to-one chat). */
    public boolean isGroup;
    /** The sender's name card in the group; empty when none is set. */
    public String displayName;
    /** Whether the peer has read the message (read receipts). */
    public boolean read;
    /** Seconds since the epoch. */
    public long timestamp;
    /** The text shown for the message, e.g. the text itself or "[Voice]". */
    public Object extra;
    /** Local path of the image, voice or video snapshot file. */
    public String dataPath;
    /** Local uri of the image or video file. */
    public Uri dataUri;
    /** Size of an image or video snapshot in pixels; 0 when unknown. */
    public int width;
    public int height;
    public V2TIMMessage timMessage;
    /** The parsed payload of a custom message, kept so it is parsed once. */
    public Object customMessageBean;
    /** The message this one replies to, or null. */
    public MessageQuote quote;

    public boolean hasQuote() {
        return quote != null;
    }
}
