package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class ChatMsgBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final int viewType;

    public ChatMsgBinding(LinearLayout rootView, int viewType) {
        this.rootView = rootView;
        this.viewType = viewType;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
