package app.mention;

import com.telvilia.vgo.module.moment.post.SearchFriendForMentionFragment;

/**
 * Holds the mention panel that handles friend toggle events from the search fragment.
 */
public final class FriendToggleListener implements SearchFriendForMentionFragment.OnFriendToggleListener {

    public final MentionFriendPanel panel;

    public FriendToggleListener(MentionFriendPanel mentionFriendPanel) {
        this.panel = mentionFriendPanel;
    }
}
