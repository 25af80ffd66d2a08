/*
 * Plain holder of a count, a click listener and a type, with no behavior.
 */
package app.emoji2;

import android.view.View;

public final class EmojiGridItem {
    public int count;
    public View.OnClickListener clickListener;
    public int type;
}
