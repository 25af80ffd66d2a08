/*
 * Rejects input that contains a line break once the editor's text already holds five or more blank
 * lines. All other input passes unchanged.
 */
package app.moment6;

import android.text.InputFilter;
import android.text.Spanned;

import app.binding2.CommentInputBinding;

import kotlin.text.StringsKt;

public final class NewlineLimitFilter implements InputFilter {
    public final CommentInputBinding editor;

    public NewlineLimitFilter(MomentPostFragment fragment, CommentInputBinding editor) {
        this.editor = editor;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int dstart, int dend) {
        if (StringsKt.contains(source.toString(), "\n", false)) {
            // The count runs over editor.editText's current text, not over spanned.
            final String text = String.valueOf(editor.editText.getText());
            // Counts line breaks that directly follow another line break or the start
            int count = 0;
            int afterNewline = 1;

            for (int index = 0; index < text.length(); index++) {
                if (text.charAt(index) == '\n') {
                    if (afterNewline != 0) {
                        count++;
                    } else {
                        // The first break after text only arms the flag. In "a\n\n\nb" the breaks
                        // count 0, 1 and 2, so count is the number of empty lines.
                        afterNewline = 1;
                    }
                } else {
                    afterNewline = 0;
                }
            }

            if (count >= 5) {
                // The empty string drops the whole inserted source, including any other characters
                // pasted with the break. Returning null keeps the source as typed.
                return "";
            }
        }

        return null;
    }
}
