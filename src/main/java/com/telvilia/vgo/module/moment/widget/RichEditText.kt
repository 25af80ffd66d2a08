/*
 * An EditText that tracks an open "@" query before the cursor and keeps chosen users as
 * MentionSpan ranges over "@name" in its text. Each caret move runs updateMentionState, which
 * deletes spans whose text no longer matches and reports the open query to
 * OnMentionListener.onMentionQuery. applyMention either removes a user's existing mention or
 * replaces the open query with "@name " and spans it, and getMentions turns the spans into
 * MentionInfo records that notifyContentChanged passes out. The editing flag is set around the
 * view's own text edits so onSelectionChanged does not rerun tracking halfway through them.
 */
package com.telvilia.vgo.module.moment.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.mention.MentionInfo
import app.mention.MentionSpanWatcher
import app.mention.RichEditTextLongCallback
import app.mention.SpanStartComparator
import app.moment6.MentionSpan
import search.MultiTextWatcher

class RichEditText @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : AppCompatEditText(context, attr, 0) {

    interface OnMentionListener {
        fun onLengthLimit(maxLength: Int);
        fun onMentionQuery(query: String);
        fun onMentionInserted(nickName: String);
        fun onMentionDismissed();
    }

    private var onMentionListener: OnMentionListener? = null;
    private var onMentionClick: ((Long) -> Unit)? = null;
    private var onContentChanged: ((String, List<MentionInfo>) -> Unit)? = null;
    private var onMentionAtInput: (() -> Unit)? = null;
    /**
     * True while an "@" query is open before the cursor; cleared by resetMention or when
     * applyMention deletes the mention holding the query.
     */
    @JvmField var mentionActive = false;
    /**
     * Set only around this class's own insert, delete and replace calls; onSelectionChanged skips
     * tracking while it is true.
     */
    @JvmField var editing = false;
    /**
     * Index of the "@" that opens the current query, or -1 when there is none.
     */
    @JvmField var mentionStart = -1;
    /**
     * First query start seen since the last reset; it is written only while it is negative.
     */
    @JvmField var firstMentionStart = -1;
    @JvmField var mentionQuery: String? = null;
    /**
     * Cursor set by insertMentionTrigger, counted in the cursor maximum during its own
     * updateMentionState call and -1 at all other times.
     */
    @JvmField var pendingSelection = -1;
    /**
     * Start of the query last reported to onMentionQuery, compared against the new start to decide
     * whether to report again.
     */
    @JvmField var lastMentionStart = -1;
    /**
     * When true, caret moves do not run mention tracking.
     */
    @JvmField var selectionLocked = false;
    /**
     * The buffer that already carries a MentionSpanWatcher, compared by identity so each buffer
     * gets only one.
     */
    @JvmField var lastText: Editable? = null;

    init {
        addTextChangedListener(MultiTextWatcher(1, this));
        text?.let {
            if (lastText !== it) {
                lastText = it;
                // A zero-length inclusive span at 0 attaches the watcher to the buffer without
                // covering any text.
                it.setSpan(MentionSpanWatcher(this), 0, 0, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
    }

    fun getOnMentionListener(): OnMentionListener? {
        return onMentionListener;
    }

    fun getOnMentionClick(): ((Long) -> Unit)? {
        return onMentionClick;
    }

    fun getOnContentChanged(): ((String, List<MentionInfo>) -> Unit)? {
        return onContentChanged;
    }

    fun getOnMentionAtInput(): (() -> Unit)? {
        return onMentionAtInput;
    }

    fun setOnMentionListener(listener: OnMentionListener?) {
        onMentionListener = listener;
    }

    fun setOnMentionClick(callback: ((Long) -> Unit)?) {
        onMentionClick = callback;
    }

    fun setOnContentChanged(callback: ((String, List<MentionInfo>) -> Unit)?) {
        onContentChanged = callback;
    }

    fun setOnMentionAtInput(callback: (() -> Unit)?) {
        onMentionAtInput = callback;
    }

    fun getMentions(): List<MentionInfo> {
        val editable = text ?: return emptyList();
        // getSpans does not return spans in text order, so they are sorted by start when there is
        // more than one.
        val mentionSpans = editable.getSpans(0, editable.length, MentionSpan::class.java)
            .also { mentionSpans ->
                if (mentionSpans.size > 1) {
                    mentionSpans.sortWith(SpanStartComparator(editable))
                }
            };
        return mentionSpans.map {
            val start = editable.getSpanStart(it);
            val end = editable.getSpanEnd(it);
            MentionInfo(
                userId = it.userId,
                startIndex = start,
                nickName = it.userName,
                endIndex = end - 1
            );
        }
    }

    fun resetMention() {
        mentionActive = false;
        mentionStart = -1;
        firstMentionStart = -1;
        mentionQuery = null;
        lastMentionStart = -1;
        // The listener is told of the dismissal even when no query was open.
        onMentionListener?.onMentionDismissed();
        notifyContentChanged();
    }

    fun insertMentionTrigger() {
        val editable = text ?: return;
        val insertPosition = selectionStart.coerceIn(0, editable.length);
        // This is the room left under the length limit, not the limit itself; for example, a limit
        // of 10 with 10 characters gives 0 and nothing is inserted.
        val maxLength = getMaxLength() - editable.length;
        if ((if (maxLength < 0) 0 else maxLength) < 1) {
            return;
        }
        editing = true;
        editable.insert(insertPosition, "@");
        editing = false;
        val cursor = insertPosition + 1;
        setSelection(cursor);
        // The new cursor is also passed through pendingSelection, so the scan in
        // updateMentionState starts from after the inserted "@".
        pendingSelection = cursor;
        onMentionAtInput?.invoke();
        updateMentionState(editable);
        pendingSelection = -1;
    }

    fun notifyContentChanged() {
        val content = text?.toString() ?: return;
        onContentChanged?.invoke(content, getMentions());
    }

    // Removes mention spans whose text was edited, then tracks the '@' query in front of the cursor.
    fun updateMentionState(editable: Editable) {
        for (span in editable.getSpans(0, editable.length, MentionSpan::class.java)) {
            val start = editable.getSpanStart(span);
            val end = editable.getSpanEnd(span);
            // A span whose text was edited loses its whole remaining text; backspacing "@Ann" to
            // "@An" deletes "@An".
            if (start >= 0 && end >= 0 && editable.subSequence(start, end).toString() != "@" + span.userName) {
                editing = true;
                editable.delete(start, end);
                editing = false;
                notifyContentChanged();
            }
        }
        // A selection of -1 or beyond the end is clamped, so the scan below never reads outside
        // the text.
        val cursor = maxOf(selectionStart, selectionEnd, pendingSelection).coerceIn(0, editable.length);
        var mention: Pair<Int, String>? = null;
        if (cursor > 0) {
            var atIndex = -1;
            // Every "@" before the cursor that does not open a mention is tried, and the last one
            // whose query has no space or newline wins. For "hi @bo" with the cursor at 6 the
            // result is (3, "bo"); for "@a@b" it is (2, "b"); for "@bo x" there is none.
            for (index in 0 until cursor) {
                if (editable[index] == '@' && !hasMentionAt(editable, index)) {
                    val queryStart = index + 1;
                    val query = editable.subSequence(queryStart, cursor).toString();
                    if (!query.contains(' ') && !query.contains('\n')) {
                        val nestedAt = query.indexOf('@');
                        atIndex = if (nestedAt >= 0) queryStart + nestedAt else index;
                    }
                }
            }
            if (atIndex >= 0) {
                mention = Pair(atIndex, editable.subSequence(atIndex + 1, cursor).toString());
            }
        }
        if (mention == null) {
            // Dismissal is reported only when a query was actually open.
            if (mentionActive) {
                resetMention();
            }
        } else {
            val wasActive = mentionActive;
            val start = mention.first;
            val query = mention.second;
            val startChanged = start != lastMentionStart;
            val sameQuery = query == mentionQuery;
            mentionActive = true;
            if (firstMentionStart < 0) {
                firstMentionStart = start;
            }
            mentionStart = start;
            // A caret move that leaves both the start and the query text unchanged does not report
            // the query again.
            if (!wasActive || startChanged || !sameQuery) {
                lastMentionStart = start;
                mentionQuery = query;
                onMentionListener?.onMentionQuery(query);
            }
        }
    }

    // Removes the user's mention if it is already present, otherwise replaces the current '@' query with it.
    fun applyMention(userId: Long, nickName: String) {
        if (getMentions().any { it.userId == userId }) {
            val editable = text ?: return;
            val mentionSpans = editable.getSpans(0, editable.length, MentionSpan::class.java);
            val targetSpan = mentionSpans.firstOrNull { it.userId == userId } ?: return;
            val start = editable.getSpanStart(targetSpan);
            var end = editable.getSpanEnd(targetSpan);
            if (start >= 0 && end >= 0) {
                // One trailing space is removed with the mention, matching the "@name " text that
                // insertion adds.
                if (end < editable.length && editable[end] == ' ') {
                    end++;
                }
                val deletedLength = end - start;
                editing = true;
                editable.delete(start, end);
                editing = false;
                // Indices after the removed text shift back by its length; for example, removing
                // "@Ann " at 0..5 moves a query at 10 to 5. A query inside the removed range is
                // dropped without a dismissal callback.
                if (mentionStart >= end) {
                    mentionStart -= deletedLength;
                    if (firstMentionStart >= end) {
                        firstMentionStart -= deletedLength;
                    }
                    if (lastMentionStart >= end) {
                        lastMentionStart -= deletedLength;
                    }
                } else if (mentionStart >= start) {
                    mentionStart = -1;
                    firstMentionStart = -1;
                    lastMentionStart = -1;
                    mentionActive = false;
                }
                notifyContentChanged();
            }
        } else {
            val editable = text;
            // Without a valid, unspanned "@" at mentionStart, a fresh "@" is inserted at the
            // cursor to hold the mention.
            if (editable == null || !mentionActive || mentionStart < 0 || mentionStart >= editable.length || editable[mentionStart] != '@' || hasMentionAt(editable, mentionStart)) {
                insertMentionTrigger();
            }
            if (getMentions().any { it.userId == userId }) {
                return;
            }
            val currentText = text ?: return;
            // mentionStart stays negative when the length limit stopped the "@" from being
            // inserted, so the state is reset and nothing is added.
            if (mentionStart < 0 || mentionStart >= currentText.length) {
                resetMention();
                return;
            }
            val currentCursor = selectionStart.coerceIn(0, currentText.length);
            // This is the length once the "@query" text before the cursor is removed: 20
            // characters with "@" at 5 and the cursor at 8 gives 17, and adding "@Ann " makes 22,
            // which is over a limit of 20.
            val expectedLength = currentText.length - (currentCursor - mentionStart);
            val overAtName = "@" + nickName + " ";
            if (expectedLength + overAtName.length > getMaxLength()) {
                onMentionListener?.onLengthLimit(getMaxLength());
                return;
            }
            val replaceEnd = selectionStart.coerceIn(0, currentText.length);
            val mentionText = "@" + nickName + " ";
            editing = true;
            currentText.replace(mentionStart, replaceEnd, mentionText);
            editing = false;
            val spanStart = mentionStart;
            // The span ends before the trailing space, so it covers "@name" only.
            val spanEnd = spanStart + mentionText.length - 1;
            val insertedValue = "@" + nickName;
            // The span is set only after checking that the buffer holds exactly "@name" at the
            // expected place.
            if (spanEnd <= currentText.length && currentText.subSequence(spanStart, spanEnd).toString() == insertedValue) {
                val mentionSpan = MentionSpan(userId, nickName, RichEditTextLongCallback(this, 1));
                if (spanStart >= 0 && spanStart <= spanEnd && spanEnd <= currentText.length) {
                    // Exclusive on both edges, so text typed against either end is not absorbed
                    // into the span.
                    currentText.setSpan(mentionSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                onMentionListener?.onMentionInserted(nickName);
            }
            val newCursor = spanStart + mentionText.length;
            // The cursor goes after the trailing space, clamped to the text length.
            setSelection(if (newCursor > currentText.length) currentText.length else newCursor);
            resetMention();
            notifyContentChanged();
        }
    }

    fun getMaxLength(): Int {
        // The limit comes from the first LengthFilter, and Int.MAX_VALUE is used when there is no
        // such filter.
        return filters
            .filterIsInstance<InputFilter.LengthFilter>()
            .firstOrNull()
            ?.max ?: Int.MAX_VALUE;
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd);
        if (!editing && !selectionLocked) {
            text?.let { updateMentionState(it) }
        }
    }

    override fun setText(sequence: CharSequence?, type: TextView.BufferType?) {
        // super.setText can install a new Editable, which then needs the watcher; the identity
        // check skips a buffer that already has one.
        super.setText(sequence, type);
        val editable = text;
        if (editable == null || editable === lastText) {
            return;
        }
        lastText = editable;
        editable.setSpan(MentionSpanWatcher(this), 0, 0, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    companion object {
        // True when a mention span starts exactly at the given index.
        @JvmStatic
        fun hasMentionAt(editable: Editable, index: Int): Boolean {
            // getSpans returns every span overlapping [index, index + 1), so only the spans
            // starting exactly at index are counted.
            val spans = editable.getSpans(index, index + 1, MentionSpan::class.java);
            for (span in spans) {
                if (editable.getSpanStart(span) == index) {
                    return true;
                }
            }
            return false;
        }
    }
}
