// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the message list view and its listener types. Scrolling to the top asks the load-more handler
// for older messages; the row adapter reads the item and custom-draw listeners from here; a message's
// pop menu offers copy and, for another user's message, report.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;

import ui.MessageItem;

public class MessageLayout extends RecyclerView {
    /** The scroll direction constant the app's scroller reads (SCROLL_TO_END). */
    public static int q1 = 0;

    private OnPopActionClickListener popActionClickListener;
    private OnLoadMoreHandler loadMoreHandler;
    private OnEmptySpaceClickListener emptySpaceClickListener;
    private OnItemClickListener onItemClickListener;
    private OnReportMessageClickListener reportMessageClickListener;
    private IOnCustomMessageDrawListener customMessageDrawListener;
    private OnQuoteOriginClickListener quoteOriginClickListener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)
                        && loadMoreHandler != null) {
                    loadMoreHandler.loadMore();
                }
            }
        });
    }

    public void setPopActionClickListener(OnPopActionClickListener listener) {
        popActionClickListener = listener;
    }

    public OnPopActionClickListener getPopActionClickListener() {
        return popActionClickListener;
    }

    public void setLoadMoreMessageHandler(OnLoadMoreHandler handler) {
        loadMoreHandler = handler;
    }

    public void setEmptySpaceClickListener(OnEmptySpaceClickListener listener) {
        emptySpaceClickListener = listener;
    }

    public OnEmptySpaceClickListener getEmptySpaceClickListener() {
        return emptySpaceClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnReportMessageClickListener(OnReportMessageClickListener listener) {
        reportMessageClickListener = listener;
    }

    public OnReportMessageClickListener getOnReportMessageClickListener() {
        return reportMessageClickListener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        customMessageDrawListener = listener;
    }

    public IOnCustomMessageDrawListener getOnCustomMessageDrawListener() {
        return customMessageDrawListener;
    }

    public void setOnQuoteOriginClickListener(OnQuoteOriginClickListener listener) {
        quoteOriginClickListener = listener;
    }

    public OnQuoteOriginClickListener getOnQuoteOriginClickListener() {
        return quoteOriginClickListener;
    }

    /** The pop menu of the message at index: copy, and report for another user's message, each told to its listener. */
    public void showItemPopMenu(int index, MessageItem item, View view) {
        LinearLayout menu = new LinearLayout(getContext());
        menu.setOrientation(LinearLayout.VERTICAL);
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(menu).create();
        addPopAction(menu, dialog, com.telvilia.vgo.R.string.copy_text, () -> {
            if (popActionClickListener != null) popActionClickListener.onCopyClick(index, item);
        });
        if (!item.isSelf && reportMessageClickListener != null) {
            addPopAction(menu, dialog, com.telvilia.vgo.R.string.report_button, () -> reportMessageClickListener.a(item));
        }
        dialog.show();
    }

    private void addPopAction(LinearLayout menu, AlertDialog dialog, int label, Runnable action) {
        TextView text = new TextView(getContext());
        text.setText(label);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setOnClickListener(v -> {
            dialog.dismiss();
            action.run();
        });
        menu.addView(text);
    }

    public interface OnQuoteOriginClickListener {
        /** Called with the quoted message's id. */
        void a(String msgId);
    }

    public interface OnReportMessageClickListener {
        /** Report was chosen for the message. */
        void a(MessageItem item);
    }

    /** Actions of a message's long-press menu. */
    public interface OnPopActionClickListener {
        void onCopyClick(int position, MessageItem item);

        void onSendMessageClick(MessageItem item, boolean retry);

        void onDeleteMessageClick(int position, MessageItem item);

        void onRevokeMessageClick(int position, MessageItem item);
    }

    /** Asked for older messages when the list is scrolled to its top. */
    public interface OnLoadMoreHandler {
        void loadMore();
    }

    /** A tap on the list outside any message. */
    public interface OnEmptySpaceClickListener {
        void onClick();
    }

    /** Taps on a message row. */
    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageItem item);

        void onUserIconClick(View view, int position, MessageItem item);
    }
}
