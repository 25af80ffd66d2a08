/*
 * Orders MentionSpans by where each starts in the given Editable, earliest first.
 */
package app.mention;

import android.text.Editable;

import app.moment6.MentionSpan;

import java.util.Comparator;

public final class SpanStartComparator implements Comparator<MentionSpan> {

    public final Editable editable;

    public SpanStartComparator(Editable editable) {
        this.editable = editable;
    }

    @Override // java.util.Comparator
    public final int compare(MentionSpan mentionSpan, MentionSpan mentionSpan2) {
        MentionSpan mentionSpan3 = mentionSpan;
        MentionSpan mentionSpan4 = mentionSpan2;
        Editable editable = this.editable;
        // getSpanStart gives -1 for a span not attached to the Editable, so such spans sort before
        // every attached one.
        return Integer.compare(editable.getSpanStart(mentionSpan3), editable.getSpanStart(mentionSpan4));
    }
}
