package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.module.im.chat.VChatLayout;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class ChatBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final VChatLayout chatLayout;
    public final View primaryFab;
    public final View secondaryFab;
    public final View topBar;

    public ChatBinding(LinearLayout rootView, VChatLayout chatLayout, View primaryFab, View secondaryFab, View topBar) {
        this.rootView = rootView;
        this.chatLayout = chatLayout;
        this.primaryFab = primaryFab;
        this.secondaryFab = secondaryFab;
        this.topBar = topBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
