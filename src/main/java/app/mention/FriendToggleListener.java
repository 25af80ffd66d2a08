package app.mention;

import com.telvilia.appbase.repository.friend.proto.FriendUser;
import com.telvilia.vgo.module.moment.post.SearchFriendForMentionFragment;
import com.telvilia.vgo.module.moment.widget.MentionFriendPanelController;

/**
 * Holds the mention panel that handles friend toggle events from the search fragment.
 */
public final class FriendToggleListener implements SearchFriendForMentionFragment.OnFriendToggleListener {

    public final MentionFriendPanel panel;

    public FriendToggleListener(MentionFriendPanel mentionFriendPanel) {
        this.panel = mentionFriendPanel;
    }

    /** A friend was ticked in the search list: the panel's listener mentions them. */
    public void selectFriend(FriendUser friend) {
        toggle(friend);
    }

    /** A ticked friend was unticked: the panel's listener takes the mention back (it toggles). */
    public void unSelectFriend(FriendUser friend) {
        toggle(friend);
    }

    /** Tells the panel's listener, then ticks the search list's rows as its friends now are. */
    private void toggle(FriendUser friend) {
        MentionFriendPanelController.MentionFriendListener listener = panel.getListener();
        if (listener == null) {
            return;
        }
        listener.onFriendSelected(friend);
        SearchFriendForMentionFragment fragment = panel.getSearchFragment();
        if (fragment != null) {
            fragment.getAdapter().setSelectedIds(listener.getFriends());
            fragment.getAdapter().notifyDataSetChanged();
        }
    }
}
