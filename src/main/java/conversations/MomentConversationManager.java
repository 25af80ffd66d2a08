/*
 * Static holder for the current moment conversation and its unread count, exposed through one
 * LiveData under two names.
 */
package conversations;

import androidx.lifecycle.MutableLiveData;

import app.im.ChatListInfo;

public abstract class MomentConversationManager {
    public static final MutableLiveData unreadCount;
    public static final MutableLiveData unreadCountData;
    public static ChatListInfo currentMoment;

    static {
        // Starting at 0 lets observers see a count before any moment is set.
        MutableLiveData mutableLiveData = new MutableLiveData(0);
        unreadCount = mutableLiveData;
        unreadCountData = mutableLiveData;
    }

    public static void setCurrentMoment(ChatListInfo moment) {
        currentMoment = moment;
        // A null moment resets the count to 0.
        int count = moment != null ? moment.unreadCount : 0;
        // postValue works from any thread; observers get the value later on the main thread.
        unreadCount.postValue(count);
        androidx.privacysandbox.ads.adservices.java.internal.a_2.j(count, "moment unread count: ",
                "MomentConversationManager");
    }
}
