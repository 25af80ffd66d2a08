/*
 * Forwards a friend row tap to the adapter's onFriendToggle callback, together with that row's
 * friend and selection flag.
 */
package app.moment6;

import android.view.View;

import com.telvilia.appbase.repository.friend.proto.FriendUser;

public final class FriendActionListener implements View.OnClickListener {
    public final FriendListAdapter owner;
    public final FriendUser friend;
    /**
     * flag is fixed at construction. After the selection changes, the row needs a new listener, or
     * the next tap sends the old value.
     */
    public final boolean flag;

    public FriendActionListener(FriendListAdapter friendListAdapter, FriendUser friendUser, boolean flag) {
        this.owner = friendListAdapter;
        this.friend = friendUser;
        this.flag = flag;
    }

    @Override
    public final void onClick(View view) {
        FriendListAdapter adapter = owner;
        Boolean selected = flag;
        FriendUser user = friend;
        adapter.onFriendToggle.invoke(user, selected);
    }
}
