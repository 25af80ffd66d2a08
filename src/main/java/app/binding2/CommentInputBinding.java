package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout comment_input for its screen; bind fails with the id of the first missing view.
 */
public final class CommentInputBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ViewPager2 viewPager;
    public final View linkRight;
    public final View gameCircle;
    public final View panelView2;
    public final View comment;
    public final View inputView;
    public final View editTextView;
    public final EditText commentEdit;
    public final TextView sendButton;
    public final View extraPanel;
    public final EditText etContent;
    public final View webView;
    public final TextView editText;
    public final View container;
    public final View heightSource;
    public final FrameLayout inputLayout;

    public CommentInputBinding(ConstraintLayout rootView, ViewPager2 viewPager, View linkRight, View gameCircle, View panelView2, View comment, View inputView, View editTextView, EditText commentEdit, TextView sendButton, View extraPanel, EditText etContent, View webView, TextView editText, View container, View heightSource, FrameLayout inputLayout) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.linkRight = linkRight;
        this.gameCircle = gameCircle;
        this.panelView2 = panelView2;
        this.comment = comment;
        this.inputView = inputView;
        this.editTextView = editTextView;
        this.commentEdit = commentEdit;
        this.sendButton = sendButton;
        this.extraPanel = extraPanel;
        this.etContent = etContent;
        this.webView = webView;
        this.editText = editText;
        this.container = container;
        this.heightSource = heightSource;
        this.inputLayout = inputLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CommentInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommentInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.comment_input, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CommentInputBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewLookup.findChildViewById(id, view);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.link_right;
            View linkRight = ViewLookup.findChildViewById(id, view);
            if (linkRight == null) {
                break missingId;
            }
            id = R.id.game_circle;
            View gameCircle = ViewLookup.findChildViewById(id, view);
            if (gameCircle == null) {
                break missingId;
            }
            id = R.id.panel_view2;
            View panelView2 = ViewLookup.findChildViewById(id, view);
            if (panelView2 == null) {
                break missingId;
            }
            id = R.id.comment;
            View comment = ViewLookup.findChildViewById(id, view);
            if (comment == null) {
                break missingId;
            }
            id = R.id.input_view;
            View inputView = ViewLookup.findChildViewById(id, view);
            if (inputView == null) {
                break missingId;
            }
            id = R.id.edit_text_view;
            View editTextView = ViewLookup.findChildViewById(id, view);
            if (editTextView == null) {
                break missingId;
            }
            id = R.id.comment_edit;
            EditText commentEdit = ViewLookup.findChildViewById(id, view);
            if (commentEdit == null) {
                break missingId;
            }
            id = R.id.send_button;
            TextView sendButton = ViewLookup.findChildViewById(id, view);
            if (sendButton == null) {
                break missingId;
            }
            id = R.id.extra_panel;
            View extraPanel = ViewLookup.findChildViewById(id, view);
            if (extraPanel == null) {
                break missingId;
            }
            id = R.id.et_content;
            EditText etContent = ViewLookup.findChildViewById(id, view);
            if (etContent == null) {
                break missingId;
            }
            id = R.id.web_view;
            View webView = ViewLookup.findChildViewById(id, view);
            if (webView == null) {
                break missingId;
            }
            id = R.id.edit_text;
            TextView editText = ViewLookup.findChildViewById(id, view);
            if (editText == null) {
                break missingId;
            }
            id = R.id.container;
            View container = ViewLookup.findChildViewById(id, view);
            if (container == null) {
                break missingId;
            }
            id = R.id.height_source;
            View heightSource = ViewLookup.findChildViewById(id, view);
            if (heightSource == null) {
                break missingId;
            }
            id = R.id.input_layout;
            FrameLayout inputLayout = ViewLookup.findChildViewById(id, view);
            if (inputLayout == null) {
                break missingId;
            }
            return new CommentInputBinding((ConstraintLayout) view, viewPager, linkRight, gameCircle, panelView2, comment, inputView, editTextView, commentEdit, sendButton, extraPanel, etContent, webView, editText, container, heightSource, inputLayout);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
