/*
 * Turns IM SDK messages into MessageItem values for the chat list, builds the item for a new
 * outgoing image, and decides which custom-message payloads are skipped. prepare and shouldSkip
 * share a one-entry cache of the last parsed payload, so calling prepare first and then shouldSkip
 * with the same array parses the JSON once. Both methods are synchronized on the class, which
 * keeps the cached array and its bean from being read half-updated.
 */
package ui;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMVideoElem;

import java.io.File;

/** Builds the chat list's message items from IM SDK messages. */
public final class CustomMsgUtils {
    private CustomMsgUtils() {
    }

    /** The item for an IM message (its type, sender, time, status, text and local files), or null for none. */
    public static MessageItem toMessageItem(V2TIMMessage message) {
        // A null message gives a null item, so callers must handle a missing item.
        if (message == null) {
            return null;
        }
        MessageItem item = new MessageItem();
        item.timMessage = message;
        item.id = message.getMsgID();
        item.fromUser = message.getSender();
        item.isSelf = message.isSelf();
        // Any message with a non-empty group id counts as a group message; one-to-one messages
        // carry none.
        item.isGroup = !TextUtils.isEmpty(message.getGroupID());
        item.displayName = message.getNameCard();
        item.read = message.isPeerRead();
        item.timestamp = message.getTimestamp();
        // Sending, sent and failed map to 1, 2 and 3; deleted and locally revoked map to 274 and
        // 275, the two codes MessageQuote.fill treats as a deleted original. Any other SDK status
        // becomes 0.
        switch (message.getStatus()) {
            case V2TIMMessage.V2TIM_MSG_STATUS_SENDING:
                item.status = 1;
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC:
                item.status = 2;
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL:
                item.status = 3;
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED:
                item.status = 274;
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED:
                item.status = 275;
                break;
            default:
                item.status = 0;
                break;
        }
        // The type codes follow the MessageItem field: for example a sound element becomes 48 with
        // "[Voice]" as its shown text. Element types not listed here become 256 with empty text.
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                item.msgType = 0;
                item.extra = message.getTextElem().getText();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                item.msgType = 32;
                item.extra = "[Image]";
                V2TIMImageElem imageElem = message.getImageElem();
                // A local file is kept only for one's own messages, and only when the path is
                // non-empty and the file still exists; otherwise dataPath and dataUri stay null.
                if (item.isSelf && !TextUtils.isEmpty(imageElem.getPath()) && new File(imageElem.getPath()).exists()) {
                    item.dataPath = imageElem.getPath();
                    item.dataUri = Uri.fromFile(new File(imageElem.getPath()));
                }
                // Without an image of type 0 in the list, width and height stay 0; if there are
                // several, the last one wins.
                for (V2TIMImageElem.V2TIMImage image : imageElem.getImageList()) {
                    // The original image (type 0) gives the size.
                    if (image.getType() == 0) {
                        item.width = image.getWidth();
                        item.height = image.getHeight();
                    }
                }
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                item.msgType = 48;
                item.extra = "[Voice]";
                // The voice path is kept for one's own messages only, and its file is not checked
                // for existence.
                if (item.isSelf) {
                    item.dataPath = message.getSoundElem().getPath();
                }
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                item.msgType = 64;
                item.extra = "[Video]";
                V2TIMVideoElem videoElem = message.getVideoElem();
                // The snapshot size is taken for every sender, not only for one's own messages.
                item.width = videoElem.getSnapshotWidth();
                item.height = videoElem.getSnapshotHeight();
                if (item.isSelf && !TextUtils.isEmpty(videoElem.getSnapshotPath()) && new File(videoElem.getSnapshotPath()).exists()) {
                    item.dataPath = videoElem.getSnapshotPath();
                }
                // The video uri needs only a non-empty path; unlike the snapshot, the file's
                // existence is not checked here.
                if (item.isSelf && !TextUtils.isEmpty(videoElem.getVideoPath())) {
                    item.dataUri = Uri.fromFile(new File(videoElem.getVideoPath()));
                }
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                item.msgType = 80;
                item.extra = "[File]";
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                item.msgType = 112;
                item.extra = "[Sticker]";
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                item.msgType = 128;
                item.extra = "[Message]";
                break;
            default:
                item.msgType = 256;
                item.extra = "";
                break;
        }
        // The quote is read from the cloud custom data for every type of message and is null when
        // there is none.
        item.quote = MessageConverter.toQuote(message);
        return item;
    }

    /** A new outgoing image message for the picture file at path, sized from the file. */
    public static MessageItem buildImageMessage(String path) {
        MessageItem item = new MessageItem();
        item.timMessage = V2TIMManager.getMessageManager().createImageMessage(path);
        item.msgType = 32;
        item.extra = "[Image]";
        item.isSelf = true;
        item.fromUser = V2TIMManager.getInstance().getLoginUser();
        // The item's timestamp is kept in seconds to match message.getTimestamp(); for example
        // 5250 ms becomes 5.
        item.timestamp = System.currentTimeMillis() / 1000L;
        item.dataPath = path;
        item.dataUri = Uri.fromFile(new File(path));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only the file's header is read: no pixels are allocated and
        // decodeFile returns null, but outWidth and outHeight are filled in. When decoding fails,
        // outWidth is set to -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        item.width = options.outWidth;
        item.height = options.outHeight;
        return item;
    }
    /**
     * One-entry cache: the last array passed to prepare and its parsed bean.
     */
    private static byte[] preparedData;
    private static com.telvilia.vgo.module.im.custom.base.CustomMessageBeanBase preparedBean;

    /** Reads a custom message's payload (its JSON wrapper) once, for the [shouldSkip] that follows. */
    public static synchronized void prepare(byte[] data) {
        preparedData = data;
        preparedBean = parseCustomData(data);
    }

    /**
     * Whether a custom message gets no notification: its payload cannot be read, has a version the chat does not
     * show (only version 1), or names a business the chat has no holder for.
     */
    public static synchronized boolean shouldSkip(byte[] data) {
        // The cache is matched by reference (==), not by content, so an equal copy of the array is
        // parsed again. A null array with nothing prepared finds a null bean, and it is skipped
        // either way.
        com.telvilia.vgo.module.im.custom.base.CustomMessageBeanBase bean =
                data == preparedData ? preparedBean : parseCustomData(data);
        // Skip when the payload is unreadable, its version is anything other than 1, or it has no
        // business id.
        if (bean == null || bean.getVersion() != 1 || bean.getBusinessID() == null) {
            return true;
        }
        // Otherwise skip only when the business id is not a key in the BusinessRegistry entries.
        return !app.im.business.BusinessRegistry.INSTANCE.getEntries().containsKey(bean.getBusinessID());
    }

    private static com.telvilia.vgo.module.im.custom.base.CustomMessageBeanBase parseCustomData(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            // The bytes are decoded as UTF-8 and parsed by a fresh Gson; malformed JSON raises
            // JsonParseException, which yields null and so a skip.
            return new com.google.gson.Gson().fromJson(new String(data, java.nio.charset.StandardCharsets.UTF_8),
                    com.telvilia.vgo.module.im.custom.base.CustomMessageBeanBase.class);
        } catch (com.google.gson.JsonParseException e) {
            return null;
        }
    }
}
