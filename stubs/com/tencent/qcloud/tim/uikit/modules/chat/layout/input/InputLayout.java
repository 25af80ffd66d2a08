// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the chat input bar: a text field, a gift button and a send button. A sent text becomes a text
// message (an @ message when users were mentioned) handed to the message handler.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.MessageItem;

public class InputLayout extends LinearLayout {
    /** The text field. */
    public EditText g;
    /** The actions of the extra input panel. */
    public List<Object> p = new ArrayList<>();
    /** Users mentioned in the text: name to user id. */
    public Map<String, String> c0 = new HashMap<>();
    /** The mention text ("name @name ...") appended to the field after picking users. */
    public String d0 = "";
    /** Told of the voice recording's state (2 done, 3 cancelled, 4 too short, 5 failed). */
    public ChatInputHandler r;
    /** Sends the messages this bar builds. */
    public MessageHandler s;
    /** Set while the finger has slid off the record button, so the recording is cancelled. */
    public boolean y;

    private final ImageButton giftButton;
    private Runnable giftBtnHandler;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        g = new EditText(context);
        addView(g, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        giftButton = new ImageButton(context);
        giftButton.setVisibility(GONE);
        giftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (giftBtnHandler != null) {
                    giftBtnHandler.run();
                }
            }
        });
        addView(giftButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        Button send = new Button(context);
        send.setText(com.telvilia.vgo.R.string.chat_input_send);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMessageHandler(MessageHandler handler) {
        s = handler;
    }

    public void setChatInputHandler(ChatInputHandler handler) {
        r = handler;
    }

    /** Shows the gift button; a tap runs handler. */
    public void setGiftBtnHandler(Runnable handler) {
        giftBtnHandler = handler;
        giftButton.setVisibility(handler == null ? GONE : VISIBLE);
    }

    /** The text typed and not sent, or null when the field is empty. */
    public String getDraft() {
        String text = g.getText().toString();
        return TextUtils.isEmpty(text) ? null : text;
    }

    /** Puts a saved draft back into the field; null leaves it empty. */
    public void setDraft(String draft) {
        g.setText(draft == null ? "" : draft);
        g.setSelection(g.getText().length());
    }

    private void sendText() {
        String text = g.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || s == null) {
            return;
        }
        List<String> atUserIds = new ArrayList<>();
        for (Map.Entry<String, String> entry : c0.entrySet()) {
            if (text.contains("@" + entry.getKey())) {
                atUserIds.add(entry.getValue());
            }
        }
        V2TIMMessage message = atUserIds.isEmpty()
                ? V2TIMManager.getMessageManager().createTextMessage(text)
                : V2TIMManager.getMessageManager().createTextAtMessage(text, atUserIds);
        MessageItem item = new MessageItem();
        item.timMessage = message;
        item.msgType = 0;
        item.extra = text;
        item.isSelf = true;
        item.fromUser = V2TIMManager.getInstance().getLoginUser();
        item.timestamp = System.currentTimeMillis() / 1000L;
        s.b(item);
        g.setText("");
        c0.clear();
        d0 = "";
    }

    /** Sends a message built by the input bar. */
    public interface MessageHandler {
        void b(MessageItem item);
    }

    /** Told of the voice recording's state. */
    public interface ChatInputHandler {
        void b(int status);
    }
}
