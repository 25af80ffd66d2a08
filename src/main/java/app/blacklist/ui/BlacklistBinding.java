package app.blacklist.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.widget.widget.topbar.VgoTopBar;
import com.telvilia.widget.widget.ui.ListEmptyView;

/**
 * The views of the blacklist screen, which BlacklistActivity looks up itself. The field names are
 * the ones the screen and its listeners read: playerView is the empty state, evaView the search
 * input, defaultPlaybackType the touch area, tag the clear button, currentUrl the refresh layout,
 * normalPlayer the search results, evaPlayer the blacklist and activeDownload the search button.
 */
public final class BlacklistBinding implements ViewBinding {
    public final LinearLayout root;
    public final ListEmptyView playerView;
    public final EditText evaView;
    public final View defaultPlaybackType;
    public final ImageView tag;
    public final SmartRefreshLayout currentUrl;
    public final RecyclerView normalPlayer;
    public final RecyclerView evaPlayer;
    public final VgoTopBar topBar;
    public final TextView activeDownload;
    /** The layout variant the screen passes (4). */
    public final int kind;

    public BlacklistBinding(LinearLayout root, ListEmptyView playerView, EditText evaView,
            View defaultPlaybackType, ImageView tag, SmartRefreshLayout currentUrl,
            RecyclerView normalPlayer, RecyclerView evaPlayer, VgoTopBar topBar,
            TextView activeDownload, int kind) {
        this.root = root;
        this.playerView = playerView;
        this.evaView = evaView;
        this.defaultPlaybackType = defaultPlaybackType;
        this.tag = tag;
        this.currentUrl = currentUrl;
        this.normalPlayer = normalPlayer;
        this.evaPlayer = evaPlayer;
        this.topBar = topBar;
        this.activeDownload = activeDownload;
        this.kind = kind;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
