/*
 * Routes two chat layout callbacks into VChatLayout. One callback locates a message by the given
 * string. The other sends a message item and logs an analytics event for it.
 */
package app.chat2;

import analytics.Analytics;

import app.im.StartupTask;

import com.telvilia.vgo.module.im.chat.VChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

import ui.MessageItem;

public final class ChatInputHandler implements MessageLayout.OnQuoteOriginClickListener, InputLayout.MessageHandler {
    public final VChatLayout chatLayout;

    public ChatInputHandler(VChatLayout vChatLayout) {
        this.chatLayout = vChatLayout;
    }

    /**
     * Passes str straight to the layout's locateMessage, with a new StartupTask built from 13 and
     * a final argument of 0; nothing is logged here.
     */
    @Override
    public void a(String str) {
        VChatLayout vChatLayout = this.chatLayout;
        StartupTask startupTask = new StartupTask(13);
        vChatLayout.locateMessage(str, startupTask, 0);
    }

    /**
     * Sends the item through the layout first, then always logs im_send and at most one typed
     * event. For example, msgType 32 logs im_send and then im_send_image, while a type outside 0,
     * 32, 48 and 64 logs only im_send.
     */
    @Override
    public void b(MessageItem messageItem) {
        this.chatLayout.sendMessage(messageItem, false);
        Analytics analytics = Analytics.INSTANCE;
        analytics.logEvent("im_send");
        // Message types: 0 text, 32 image, 48 audio, 64 video.
        int msgType = messageItem.msgType;
        if (msgType == 0) {
            analytics.logEvent("im_send_text");
            return;
        }
        if (msgType == 32) {
            analytics.logEvent("im_send_image");
        } else if (msgType == 48) {
            analytics.logEvent("im_send_audio");
        } else {
            if (msgType != 64) {
                return;
            }
            analytics.logEvent("im_send_video");
        }
    }
}
