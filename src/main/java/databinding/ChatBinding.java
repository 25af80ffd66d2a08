package databinding;

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvilia.vgo.module.im.chat.VChatLayout;
import com.telvilia.widget.widget.topbar.VgoTopBar;

/**
 * Binds the views of layout chat_activity (the one-to-one chat screen): the top bar, the chat body
 * and the two floating buttons; ChatFragment looks them up.
 */
public final class ChatBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final VChatLayout chatLayout;
    public final FloatingActionButton primaryFab;
    public final FloatingActionButton secondaryFab;
    public final VgoTopBar topBar;

    public ChatBinding(LinearLayout rootView, VChatLayout chatLayout, FloatingActionButton primaryFab,
            FloatingActionButton secondaryFab, VgoTopBar topBar) {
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
