package app.chat.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a header row made of a LinearLayout root and one title TextView.
 */
public final class ItemHeaderBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView titleText;

    public ItemHeaderBinding(LinearLayout root, TextView titleText) {
        this.root = root;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
