/*
 * Ticks an option row's checkbox when the row is clicked.
 */
package app.moment6;

import android.view.View;
import android.widget.CheckBox;

import app.binding2.VisibleRangeOptionBinding;

public final class CheckBoxClickListener implements View.OnClickListener {
    public final int kind;
    public final VisibleRangeOptionBinding holder;

    public CheckBoxClickListener(VisibleRangeOptionBinding holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Every kind does the same thing. The box is only ever ticked here, so a second click
        // leaves it ticked instead of clearing it.
        switch (kind) {
            case 0:
                holder.checkBox.setChecked(true);
                return;
            case 1:
                holder.checkBox.setChecked(true);
                return;
            default:
                holder.checkBox.setChecked(true);
        }
    }
}
