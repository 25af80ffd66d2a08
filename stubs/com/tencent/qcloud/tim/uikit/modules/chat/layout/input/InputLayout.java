// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the chat input bar: a text field, a more button, a gift button and a send button. A sent text
// becomes a text message (an @ message when users were mentioned) handed to the message handler.
// The more button opens the panel of extra actions under the bar (the app's ChatMoreFragment, shown
// with the fragment manager given, else the activity's): its photo action opens the app's picker,
// whose pick comes back to the chat activity under request 188.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.emoji2.ChatMoreFragment;
import app.emoji2.EmojiGridItem;
import picker.FileAdapter;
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
    /** The place of the more panel, under the bar. */
    private final FrameLayout morePanel;
    /** The fragment manager the more panel is shown with; the activity's when none is set. */
    public FragmentManager fragmentManager;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        morePanel = new FrameLayout(context);
        morePanel.setId(View.generateViewId());
        morePanel.setVisibility(GONE);
        addView(morePanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        g = new EditText(context);
        bar.addView(g, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ImageButton more = new ImageButton(context);
        more.setImageResource(android.R.drawable.ic_input_add);
        more.setContentDescription(context.getString(com.telvilia.vgo.R.string.chat_input_more));
        more.setOnClickListener(v -> toggleMorePanel());
        bar.addView(more, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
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
        bar.addView(giftButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        Button send = new Button(context);
        send.setText(com.telvilia.vgo.R.string.chat_input_send);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        bar.addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the more panel with its actions (a photo from the gallery), or hides it when it shows. */
    private void toggleMorePanel() {
        if (morePanel.getVisibility() == VISIBLE) {
            morePanel.setVisibility(GONE);
            return;
        }
        Activity activity = (Activity) getContext();
        EmojiGridItem photo = new EmojiGridItem();
        photo.count = android.R.drawable.ic_menu_gallery;
        photo.type = com.telvilia.vgo.R.string.chat_input_photo;
        photo.clickListener = v -> {
            morePanel.setVisibility(GONE);
            FileAdapter.openGallery(activity, 188);
        };
        ChatMoreFragment fragment = new ChatMoreFragment();
        fragment.pages.add(photo);
        FragmentManager manager = fragmentManager != null ? fragmentManager : ((FragmentActivity) activity).getSupportFragmentManager();
        manager.beginTransaction().replace(morePanel.getId(), fragment).commitAllowingStateLoss();
        morePanel.setVisibility(VISIBLE);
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
