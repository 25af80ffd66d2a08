package app.chatroom.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import sorting.ComparatorByField;
import music.MusicInfo;

public class ItemListViewModel extends ViewModel {
    public boolean filterSelected;
    public final ArrayList itemList;
    public final MutableLiveData mutableItems;
    /**
     * Guards itemList; reads and writes of the list hold it.
     */
    public final Object lock;

    public final MutableLiveData items;
    /**
     * Whether the page shows a list as it came (a search result) rather than the list of the
     * selected tab.
     */
    public boolean isFollower;

    public ItemListViewModel() {
        this.mutableItems = new MutableLiveData();
        // items is the same LiveData object, exposed under a second name.
        this.items = this.mutableItems;
        this.itemList = new ArrayList();
        this.lock = new Object();
    }

    /** The shown list: every track, or with likedOnly the liked ones sorted. */
    @SuppressWarnings("unchecked")
    public final List<MusicInfo> getMusicList(boolean likedOnly) {
        return (List<MusicInfo>) getFilteredItems(likedOnly);
    }

    /** Replaces the playlist (under the lock) and tells the observers of items. */
    public final void setItems(List<MusicInfo> list) {
        synchronized (this.lock) {
            this.itemList.clear();
            this.itemList.addAll(list);
        }
        this.mutableItems.postValue(new ArrayList(list));
    }

    public final List getFilteredItems(boolean selectedOnly) {
        List list;
        Object lockObject = this.lock;
        synchronized (lockObject){
            ArrayList itemList = this.itemList;
            ArrayList filtered = new ArrayList();
            list = filtered;
            for(Object entry : itemList){
                MusicInfo musicInfo = (MusicInfo) entry;
                // Without selectedOnly, every entry is kept in list order.
                if(selectedOnly ? musicInfo.isLike : true){
                    filtered.add(entry);
                }
            }
            if(selectedOnly){
                // Only the liked subset is sorted. The result is a new list built under the lock,
                // so callers can use it after release.
                list = CollectionsKt.sortedWith(list, new ComparatorByField(22));
            }
        }
        return list;
    }
}
