/*
 * Keeps the emotion panel's tabs in one live data map keyed by tab id. loadEmotionList either
 * launches FetchEmotionListSuspend or reuses the fresh cached GetEmotionListResult. The cached
 * path feeds onEmotionListFetched, which builds the map, posts it and marks the list as loaded.
 */
package app.emotion.play;

import coroutines.AppCoroutineScope;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import dispatch.MainDispatcher;
import kotlinx.coroutines.CoroutineDispatcher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.chatroom.emotion.EmotionListRepository;
import app.log.LogUtil;

import com.telvilia.chatroom.repository.emotion.proto.EmotionTabDto;
import com.telvilia.chatroom.repository.emotion.proto.GetEmotionListResult;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RoomEmotionPanelViewModel extends ViewModel {

    public final MutableLiveData<Map<Long, EmotionTabDto>> mutableEmotions;
    public final MutableLiveData<Map<Long, EmotionTabDto>> emotions;
    /** The same live data as [emotions], under the name the emotion grid pages observe. */
    public final MutableLiveData<Map<Long, EmotionTabDto>> emotionList;
    /**
     * Starts false, so the first loadEmotionList call fetches even when the cache is fresh;
     * onEmotionListFetched sets it to true.
     */
    public boolean emotionsLoaded;

    public RoomEmotionPanelViewModel() {
        // One instance is shared by all three fields, so posting through mutableEmotions reaches
        // observers of emotions and emotionList too.
        MutableLiveData<Map<Long, EmotionTabDto>> liveData = new MutableLiveData<>();
        this.mutableEmotions = liveData;
        this.emotions = liveData;
        this.emotionList = liveData;
    }

    public final void onEmotionListFetched(List list) {
        // A LinkedHashMap keeps the tabs in list order. If two tabs share an id, the later tab's
        // value replaces the earlier one but keeps the earlier position. A null list posts an
        // empty map and logs null as the size.
        LinkedHashMap tabs = new LinkedHashMap();
        if(list != null) {
            for(Object item: list) {
                tabs.put(((EmotionTabDto)item).getTabId(), ((EmotionTabDto)item));
            }
        }
        // postValue lets this run off the main thread; observers get the map once the main thread
        // picks it up.
        this.mutableEmotions.postValue(tabs);
        this.emotionsLoaded = true;
        LogUtil.info("RoomEmotionPanelViewModel", "handleFetchEmotionListResult success. tab size: " + (list == null ? null : list.size()));
    }

    public final void loadEmotionList() {
        Object cached = EmotionListRepository.INSTANCE.getEmotionListCache().getIfFresh();
        // The cache is reused only when it is fresh and a list was already loaded once. Otherwise
        // a fetch is launched and this returns without posting anything.
        if(((GetEmotionListResult)cached) == null || !this.emotionsLoaded) {
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            CoroutineLauncher.launch(AppCoroutineScope.INSTANCE, MainDispatcher.dispatcher, null, new FetchEmotionListSuspend(this, null), 2);
            return;
        }
        LogUtil.debug("RoomEmotionPanelViewModel", "get emotion list from cache");
        this.onEmotionListFetched(((GetEmotionListResult)cached).getEmotionsTab());
    }
}
