/*
 * Inflates or binds the report page layout and keeps typed references to its root and seventeen
 * child views in public final fields. Both inflate overloads end in bind, which looks the children
 * up in a fixed order and either builds the binding or throws, naming the first id it could not
 * find. A caller inflates once and then reaches every view through the fields, which are set only
 * in the constructor and never change. The constructor can be called directly, but only bind
 * checks that each view was found.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Report page: reported user, message preview boxes, reason list and input, and the close/submit buttons.
 */
public final class ReportFragmentBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, so the report layout's top element must be a ConstraintLayout
     * or bind throws ClassCastException.
     */
    public final ConstraintLayout rootView;
    public final TextView tvReportTitle;
    public final TextView tvReportNickname;
    public final TextView tvReportUserShortId;
    /**
     * bind requires this container and the other content views below (text, audio and media) to
     * exist together, so a layout missing any one of them fails at bind time rather than later
     * when the field is used.
     */
    public final FrameLayout flReportContent;
    public final TextView tvReportTextContent;
    public final LinearLayout llReportAudioContent;
    public final TextView tvReportAudioDuration;
    public final FrameLayout flReportMediaContent;
    public final ImageView ivReportMediaContent;
    public final ImageView ivReportVideoPlay;
    public final TextView tvReportReasonTitle;
    public final RecyclerView rvReportReason;
    public final FrameLayout tvReportReasonInputContainer;
    public final EditText reasonInput;
    public final TextView description;
    public final ImageView close;
    public final TextView releaseJoin;

    /**
     * Stores each argument as given, with no null checks; a direct caller that passes null gets a
     * binding whose field is null, unlike one built by bind.
     */
    public ReportFragmentBinding(ConstraintLayout rootView, TextView tvReportTitle, TextView tvReportNickname, TextView tvReportUserShortId, FrameLayout flReportContent, TextView tvReportTextContent, LinearLayout llReportAudioContent, TextView tvReportAudioDuration, FrameLayout flReportMediaContent, ImageView ivReportMediaContent, ImageView ivReportVideoPlay, TextView tvReportReasonTitle, RecyclerView rvReportReason, FrameLayout tvReportReasonInputContainer, EditText reasonInput, TextView description, ImageView close, TextView releaseJoin) {
        this.rootView = rootView;
        this.tvReportTitle = tvReportTitle;
        this.tvReportNickname = tvReportNickname;
        this.tvReportUserShortId = tvReportUserShortId;
        this.flReportContent = flReportContent;
        this.tvReportTextContent = tvReportTextContent;
        this.llReportAudioContent = llReportAudioContent;
        this.tvReportAudioDuration = tvReportAudioDuration;
        this.flReportMediaContent = flReportMediaContent;
        this.ivReportMediaContent = ivReportMediaContent;
        this.ivReportVideoPlay = ivReportVideoPlay;
        this.tvReportReasonTitle = tvReportReasonTitle;
        this.rvReportReason = rvReportReason;
        this.tvReportReasonInputContainer = tvReportReasonInputContainer;
        this.reasonInput = reasonInput;
        this.description = description;
        this.close = close;
        this.releaseJoin = releaseJoin;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the root is left detached and gets no layout params from a container.
     */
    public static ReportFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ReportFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, which
        // is the view bind needs; attaching is done by hand below.
        View view = inflater.inflate(R.layout.report_fragment, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks the seventeen ids one after another and stops at the first that yields null; the
     * order of the checks is the order in which missing views are reported.
     */
    public static ReportFragmentBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            // First lookup: if tv_report_title is absent, no other id is checked and the message
            // names this one.
            id = R.id.tv_report_title;
            TextView tvReportTitle = ViewLookup.findChildViewById(id, view);
            if (tvReportTitle == null) {
                break missingId;
            }
            id = R.id.tv_report_nickname;
            TextView tvReportNickname = ViewLookup.findChildViewById(id, view);
            if (tvReportNickname == null) {
                break missingId;
            }
            id = R.id.tv_report_user_short_id;
            TextView tvReportUserShortId = ViewLookup.findChildViewById(id, view);
            if (tvReportUserShortId == null) {
                break missingId;
            }
            id = R.id.fl_report_content;
            FrameLayout flReportContent = ViewLookup.findChildViewById(id, view);
            if (flReportContent == null) {
                break missingId;
            }
            id = R.id.tv_report_text_content;
            TextView tvReportTextContent = ViewLookup.findChildViewById(id, view);
            if (tvReportTextContent == null) {
                break missingId;
            }
            id = R.id.ll_report_audio_content;
            LinearLayout llReportAudioContent = ViewLookup.findChildViewById(id, view);
            if (llReportAudioContent == null) {
                break missingId;
            }
            id = R.id.tv_report_audio_duration;
            TextView tvReportAudioDuration = ViewLookup.findChildViewById(id, view);
            if (tvReportAudioDuration == null) {
                break missingId;
            }
            id = R.id.fl_report_media_content;
            FrameLayout flReportMediaContent = ViewLookup.findChildViewById(id, view);
            if (flReportMediaContent == null) {
                break missingId;
            }
            id = R.id.iv_report_media_content;
            ImageView ivReportMediaContent = ViewLookup.findChildViewById(id, view);
            if (ivReportMediaContent == null) {
                break missingId;
            }
            id = R.id.iv_report_video_play;
            ImageView ivReportVideoPlay = ViewLookup.findChildViewById(id, view);
            if (ivReportVideoPlay == null) {
                break missingId;
            }
            id = R.id.tv_report_reason_title;
            TextView tvReportReasonTitle = ViewLookup.findChildViewById(id, view);
            if (tvReportReasonTitle == null) {
                break missingId;
            }
            // The reason list is a RecyclerView found like the rest; whatever fills it is set on
            // the field later, outside bind.
            id = R.id.rv_report_reason;
            RecyclerView rvReportReason = ViewLookup.findChildViewById(id, view);
            if (rvReportReason == null) {
                break missingId;
            }
            id = R.id.tv_report_reason_input_container;
            FrameLayout tvReportReasonInputContainer = ViewLookup.findChildViewById(id, view);
            if (tvReportReasonInputContainer == null) {
                break missingId;
            }
            id = R.id.reason_input;
            EditText reasonInput = ViewLookup.findChildViewById(id, view);
            if (reasonInput == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewLookup.findChildViewById(id, view);
            if (description == null) {
                break missingId;
            }
            id = R.id.close;
            ImageView close = ViewLookup.findChildViewById(id, view);
            if (close == null) {
                break missingId;
            }
            // Last lookup, so its absence is reported only after the sixteen views before it were
            // all found.
            id = R.id.release_join;
            TextView releaseJoin = ViewLookup.findChildViewById(id, view);
            if (releaseJoin == null) {
                break missingId;
            }
            // Reached only when every lookup found a view; argument order must match the
            // constructor's parameter order, since most are of the same few types and a swap would
            // still compile.
            return new ReportFragmentBinding((ConstraintLayout) view, tvReportTitle, tvReportNickname, tvReportUserShortId, flReportContent, tvReportTextContent, llReportAudioContent, tvReportAudioDuration, flReportMediaContent, ivReportMediaContent, ivReportVideoPlay, tvReportReasonTitle, rvReportReason, tvReportReasonInputContainer, reasonInput, description, close, releaseJoin);
        }
        // Reached by any break, with id still set to the failing lookup; getResourceName gives the
        // full name in package:type/entry form, so the message ends with the package, then id/ and
        // the entry name.
        String name = view.getResources().getResourceName(id);
        // Thrown as NullPointerException so a missing view fails at bind, naming the id, instead
        // of when the field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
