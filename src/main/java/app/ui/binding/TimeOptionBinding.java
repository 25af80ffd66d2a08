/*
 * Holds four views of the time option page and has no inflate or bind of its own, so callers
 * construct it with views they have already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Time option page of the room calculator: duration choices, the list and the start button.
 */
public final class TimeOptionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RadioGroup radioGroup;
    public final RecyclerView recyclerView;
    public final TextView tvStartCalculator;

    /**
     * Each argument is stored unchanged and unchecked, so a null passed here stays null in the
     * field.
     */
    public TimeOptionBinding(LinearLayout rootView, RadioGroup radioGroup, RecyclerView recyclerView, TextView tvStartCalculator) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
        this.recyclerView = recyclerView;
        this.tvStartCalculator = tvStartCalculator;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
