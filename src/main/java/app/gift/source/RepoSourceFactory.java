/*
 * Paging factory that builds a fresh TopicPageDataSource for its fixed type on each create call
 * and posts it to its live data before returning it.
 */
package app.gift.source;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.DataSource;

public final class RepoSourceFactory extends DataSource.Factory {
    public final int type;

    public final MutableLiveData liveData;
    public RepoSourceFactory(int i5) {
        this.type = i5;
        this.liveData = new MutableLiveData();
    }

    @Override // app.paging.LiveDataFactory
    public final DataSource create() {
        TopicPageDataSource topicPageDataSource = new TopicPageDataSource(this.type);
        // Posting every new source lets observers follow the replacement each time a new source is
        // created.
        this.liveData.postValue(topicPageDataSource);
        return topicPageDataSource;
    }
}
