package imkit;

import java.io.Serializable;

/**
 * The chat a chat screen opens, passed in the "chatInfo" extra: the peer's or group's IM id,
 * the conversation type and the name shown as the title.
 */
public class ChatInfo implements Serializable {
    /** IM user id (one-to-one chat) or group id. */
    public String id;
    /** V2TIMConversation.V2TIM_C2C (1) or V2TIM_GROUP (2). */
    public int type = 1;
    public String chatName;
}
