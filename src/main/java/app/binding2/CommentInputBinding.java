/*
 * Gives typed access to the views of the comment_input layout. inflate builds
 * R.layout.comment_input and passes its root to bind. bind looks up each child id in a fixed order
 * and, once all are found, hands them with the root cast to ConstraintLayout to the constructor.
 * The first lookup that returns null ends the sequence and throws with that id, so bind returns a
 * binding only when the layout contains every listed view. Many fields are typed as plain View,
 * and the two getters at the end return existing fields under the names the moment post page uses.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.telvilia.vgo.R;
import com.telvilia.vgo.module.moment.widget.RichEditText;
import com.telvilia.widget.widget.view.VImageView;
import com.telvilia.widget.widget.web.BaseWebView;

import views.ViewLookup;
import com.telvilia.widget.widget.topbar.VgoTopBar;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the views of layout comment_input for its screen; bind fails with the id of the first missing view.
 */
public final class CommentInputBinding implements ViewBinding {
    /**
     * The view given to bind. rootLayout is a different field, looked up by id root_layout and
     * kept apart from this one.
     */
    public final ConstraintLayout rootView;
    public final ViewPager2 viewPager;
    /**
     * Fields declared as View, such as linkRight, gameCircle, panelView2, comment, editTextView,
     * extraPanel, container, heightSource, textView, viewTouchArea and hintView, expose only View
     * methods. Code that needs a subclass method must cast.
     */
    public final View linkRight;
    public final View gameCircle;
    public final View panelView2;
    public final View comment;
    /**
     * inputView and etContent are both RichEditText but come from different ids, input_view and
     * et_content; getEditor returns etContent.
     */
    public final RichEditText inputView;
    public final View editTextView;
    /**
     * commentEdit and etComment are separate EditText fields from the ids comment_edit and
     * et_comment.
     */
    public final EditText commentEdit;
    public final TextView sendButton;
    public final View extraPanel;
    public final RichEditText etContent;
    public final BaseWebView webView;
    /**
     * editText is typed TextView, not EditText, and comes from id edit_text. editTextView is a
     * plain View from edit_text_view.
     */
    public final TextView editText;
    public final View container;
    public final View heightSource;
    public final FrameLayout inputLayout;
    public final View textView;
    public final View viewTouchArea;
    public final NestedScrollView scrollView;
    public final TextView input;
    public final TextView tvMusicName;
    /**
     * seekBar is declared as ProgressBar, so only ProgressBar methods are available on it without
     * a cast.
     */
    public final ProgressBar seekBar;
    public final TextView tvProgress;
    public final TextView tvDuration;
    public final ImageView ivFollowOwner;
    public final EditText etComment;
    public final ImageView ivLoading;
    public final FrameLayout settingContainer;
    /**
     * roomName and roomIdText are TextViews from the ids room_name and room_id_text.
     */
    public final TextView roomName;
    public final TextView roomIdText;
    public final ImageView ivRoomSetting;
    /**
     * roomAvatar is a VImageView from id room_avatar.
     */
    public final VImageView roomAvatar;
    /**
     * Comes from id top_bar; getTitleBar returns it.
     */
    public final VgoTopBar topBar;
    public final TextView tvPreview;
    public final LinearLayout llMentionAt;
    public final FrameLayout flSearchFriendFragmentContainer;
    /**
     * Comes from id rv_images.
     */
    public final RecyclerView rvImages;
    public final LinearLayout llTopic;
    public final ImageView ivRemoveTopic;
    public final LinearLayout llVisibleRange;
    /**
     * Looked up by id root_layout beneath the root, like the other children.
     */
    public final ConstraintLayout rootLayout;
    public final LinearLayout layoutInput;
    public final TextView tvPublish;
    public final TextView tvVisibleRange;
    public final ImageView ivVisibleRange;
    public final TextView tvTopic;
    public final View hintView;

    /**
     * Nothing here checks for null, so a caller that builds the binding by hand instead of through
     * bind can leave any field null. Parameters are positional and many share a type, such as
     * TextView or View. Two of them swapped still compile and bind the wrong views.
     */
    public CommentInputBinding(ConstraintLayout rootView, ViewPager2 viewPager, View linkRight, View gameCircle, View panelView2, View comment, RichEditText inputView, View editTextView, EditText commentEdit, TextView sendButton, View extraPanel, RichEditText etContent, BaseWebView webView, TextView editText, View container, View heightSource, FrameLayout inputLayout, View textView, View viewTouchArea, NestedScrollView scrollView, TextView input, TextView tvMusicName, ProgressBar seekBar, TextView tvProgress, TextView tvDuration, ImageView ivFollowOwner, EditText etComment, ImageView ivLoading, FrameLayout settingContainer, TextView roomName, TextView roomIdText, ImageView ivRoomSetting, VImageView roomAvatar, VgoTopBar topBar, TextView tvPreview, LinearLayout llMentionAt, FrameLayout flSearchFriendFragmentContainer, RecyclerView rvImages, LinearLayout llTopic, ImageView ivRemoveTopic, LinearLayout llVisibleRange, ConstraintLayout rootLayout, LinearLayout layoutInput, TextView tvPublish, TextView tvVisibleRange, ImageView ivVisibleRange, TextView tvTopic, View hintView) {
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
        this.textView = textView;
        this.viewTouchArea = viewTouchArea;
        this.scrollView = scrollView;
        this.input = input;
        this.tvMusicName = tvMusicName;
        this.seekBar = seekBar;
        this.tvProgress = tvProgress;
        this.tvDuration = tvDuration;
        this.ivFollowOwner = ivFollowOwner;
        this.etComment = etComment;
        this.ivLoading = ivLoading;
        this.settingContainer = settingContainer;
        this.roomName = roomName;
        this.roomIdText = roomIdText;
        this.ivRoomSetting = ivRoomSetting;
        this.roomAvatar = roomAvatar;
        this.topBar = topBar;
        this.tvPreview = tvPreview;
        this.llMentionAt = llMentionAt;
        this.flSearchFriendFragmentContainer = flSearchFriendFragmentContainer;
        this.rvImages = rvImages;
        this.llTopic = llTopic;
        this.ivRemoveTopic = ivRemoveTopic;
        this.llVisibleRange = llVisibleRange;
        this.rootLayout = rootLayout;
        this.layoutInput = layoutInput;
        this.tvPublish = tvPublish;
        this.tvVisibleRange = tvVisibleRange;
        this.ivVisibleRange = ivVisibleRange;
        this.tvTopic = tvTopic;
        this.hintView = hintView;
    }

    /**
     * Narrows ViewBinding's View to ConstraintLayout, so callers of getRoot need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from one and nothing is attached.
     */
    public static CommentInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent while attachToParent is false lets it supply layout params. addView runs
     * only when attachToParent is true, and then the parent must not be null.
     */
    public static CommentInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.comment_input, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * view must be the root of a comment_input layout and a ConstraintLayout. The cast happens
     * only after all 47 lookups succeed, so a missing child is reported before any
     * ClassCastException.
     */
    public static CommentInputBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each null lookup breaks out of this labeled block, skipping the constructor call and
        // reaching the throw with id set to the missing view.
        missingId: {
            // Lookups run in the order of the constructor's parameters. For example, if both
            // tv_topic and hint_view are missing, the first 45 succeed, id is R.id.tv_topic at the
            // break, and hint_view is never checked.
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
            RichEditText inputView = ViewLookup.findChildViewById(id, view);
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
            // et_content is the view getEditor later returns. If this id is absent, the whole bind
            // fails, not just the editor.
            id = R.id.et_content;
            RichEditText etContent = ViewLookup.findChildViewById(id, view);
            if (etContent == null) {
                break missingId;
            }
            id = R.id.web_view;
            BaseWebView webView = ViewLookup.findChildViewById(id, view);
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
            id = R.id.text_view;
            View textView = ViewLookup.findChildViewById(id, view);
            if (textView == null) {
                break missingId;
            }
            id = R.id.view_touch_area;
            View viewTouchArea = ViewLookup.findChildViewById(id, view);
            if (viewTouchArea == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewLookup.findChildViewById(id, view);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.input;
            TextView input = ViewLookup.findChildViewById(id, view);
            if (input == null) {
                break missingId;
            }
            // tv_music_name, seek_bar, tv_progress and tv_duration are checked one after another.
            // Any one of them missing stops the bind before iv_follow_owner is reached.
            id = R.id.tv_music_name;
            TextView tvMusicName = ViewLookup.findChildViewById(id, view);
            if (tvMusicName == null) {
                break missingId;
            }
            id = R.id.seek_bar;
            ProgressBar seekBar = ViewLookup.findChildViewById(id, view);
            if (seekBar == null) {
                break missingId;
            }
            id = R.id.tv_progress;
            TextView tvProgress = ViewLookup.findChildViewById(id, view);
            if (tvProgress == null) {
                break missingId;
            }
            id = R.id.tv_duration;
            TextView tvDuration = ViewLookup.findChildViewById(id, view);
            if (tvDuration == null) {
                break missingId;
            }
            id = R.id.iv_follow_owner;
            ImageView ivFollowOwner = ViewLookup.findChildViewById(id, view);
            if (ivFollowOwner == null) {
                break missingId;
            }
            id = R.id.et_comment;
            EditText etComment = ViewLookup.findChildViewById(id, view);
            if (etComment == null) {
                break missingId;
            }
            id = R.id.iv_loading;
            ImageView ivLoading = ViewLookup.findChildViewById(id, view);
            if (ivLoading == null) {
                break missingId;
            }
            id = R.id.setting_container;
            FrameLayout settingContainer = ViewLookup.findChildViewById(id, view);
            if (settingContainer == null) {
                break missingId;
            }
            // room_name, room_id_text, iv_room_setting and room_avatar follow in that order. Only
            // the first absent one is reported.
            id = R.id.room_name;
            TextView roomName = ViewLookup.findChildViewById(id, view);
            if (roomName == null) {
                break missingId;
            }
            id = R.id.room_id_text;
            TextView roomIdText = ViewLookup.findChildViewById(id, view);
            if (roomIdText == null) {
                break missingId;
            }
            id = R.id.iv_room_setting;
            ImageView ivRoomSetting = ViewLookup.findChildViewById(id, view);
            if (ivRoomSetting == null) {
                break missingId;
            }
            id = R.id.room_avatar;
            VImageView roomAvatar = ViewLookup.findChildViewById(id, view);
            if (roomAvatar == null) {
                break missingId;
            }
            // top_bar is the view getTitleBar returns.
            id = R.id.top_bar;
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.tv_preview;
            TextView tvPreview = ViewLookup.findChildViewById(id, view);
            if (tvPreview == null) {
                break missingId;
            }
            id = R.id.ll_mention_at;
            LinearLayout llMentionAt = ViewLookup.findChildViewById(id, view);
            if (llMentionAt == null) {
                break missingId;
            }
            id = R.id.fl_search_friend_fragment_container;
            FrameLayout flSearchFriendFragmentContainer = ViewLookup.findChildViewById(id, view);
            if (flSearchFriendFragmentContainer == null) {
                break missingId;
            }
            id = R.id.rv_images;
            RecyclerView rvImages = ViewLookup.findChildViewById(id, view);
            if (rvImages == null) {
                break missingId;
            }
            id = R.id.ll_topic;
            LinearLayout llTopic = ViewLookup.findChildViewById(id, view);
            if (llTopic == null) {
                break missingId;
            }
            id = R.id.iv_remove_topic;
            ImageView ivRemoveTopic = ViewLookup.findChildViewById(id, view);
            if (ivRemoveTopic == null) {
                break missingId;
            }
            id = R.id.ll_visible_range;
            LinearLayout llVisibleRange = ViewLookup.findChildViewById(id, view);
            if (llVisibleRange == null) {
                break missingId;
            }
            // root_layout is looked up beneath the root like the others and stored apart from
            // rootView.
            id = R.id.root_layout;
            ConstraintLayout rootLayout = ViewLookup.findChildViewById(id, view);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.layout_input;
            LinearLayout layoutInput = ViewLookup.findChildViewById(id, view);
            if (layoutInput == null) {
                break missingId;
            }
            id = R.id.tv_publish;
            TextView tvPublish = ViewLookup.findChildViewById(id, view);
            if (tvPublish == null) {
                break missingId;
            }
            id = R.id.tv_visible_range;
            TextView tvVisibleRange = ViewLookup.findChildViewById(id, view);
            if (tvVisibleRange == null) {
                break missingId;
            }
            id = R.id.iv_visible_range;
            ImageView ivVisibleRange = ViewLookup.findChildViewById(id, view);
            if (ivVisibleRange == null) {
                break missingId;
            }
            id = R.id.tv_topic;
            TextView tvTopic = ViewLookup.findChildViewById(id, view);
            if (tvTopic == null) {
                break missingId;
            }
            // hint_view is the last lookup; getting past it means every id was found.
            id = R.id.hint_view;
            View hintView = ViewLookup.findChildViewById(id, view);
            if (hintView == null) {
                break missingId;
            }
            // Arguments follow the constructor's parameter order exactly. The root is cast to
            // ConstraintLayout only here.
            return new CommentInputBinding((ConstraintLayout) view, viewPager, linkRight, gameCircle, panelView2, comment, inputView, editTextView, commentEdit, sendButton, extraPanel, etContent, webView, editText, container, heightSource, inputLayout, textView, viewTouchArea, scrollView, input, tvMusicName, seekBar, tvProgress, tvDuration, ivFollowOwner, etComment, ivLoading, settingContainer, roomName, roomIdText, ivRoomSetting, roomAvatar, topBar, tvPreview, llMentionAt, flSearchFriendFragmentContainer, rvImages, llTopic, ivRemoveTopic, llVisibleRange, rootLayout, layoutInput, tvPublish, tvVisibleRange, ivVisibleRange, tvTopic, hintView);
        }
        // getResourceName maps the int id back to a package:type/entry string, for example one
        // ending in id/hint_view, and the exception thrown is a NullPointerException carrying that
        // text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The moment post page's names (MentionHandler) for its title bar and text editor.
    public VgoTopBar getTitleBar() { return topBar; }
    /**
     * Returns etContent, not inputView, although both are RichEditText fields.
     */
    public RichEditText getEditor() { return etContent; }
}
