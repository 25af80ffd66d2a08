/*
 * Paging factory that builds a MedalRankDataSource from a fixed session id, expiry and mode each
 * time create is called.
 */
package app.rank.paging;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.DataSource;


public final class LiveResultFactory extends DataSource.Factory {
    public final long expireAt;
    public final MutableLiveData<MedalRankDataSource> liveResult;
    public final int mode;
    public final long sessionId;

    public LiveResultFactory(long sessionId, long expireAt, int mode) {
        this.sessionId = sessionId;
        this.expireAt = expireAt;
        this.mode = mode;
        this.liveResult = new MutableLiveData<>();
    }

    @Override
    public final DataSource create() {
        MedalRankDataSource medalRankDataSource = new MedalRankDataSource(this.sessionId, this.expireAt, this.mode);
        // postValue can be called off the main thread and hands each new source to liveResult
        // observers, so they always see the latest source.
        this.liveResult.postValue(medalRankDataSource);
        return medalRankDataSource;
    }
}
