/*
 * Paging factory whose type decides which data source each create call builds, all keyed by the
 * one id. Type 0 gives moment comments, 1 moment likes, 2 user events and 3 users by tag; any
 * other value gives family users. Each new source is posted to the live data before it is
 * returned, so observers hold the latest source once the post is delivered.
 */
package app.gift.source;

import androidx.lifecycle.MutableLiveData;

import app.family.rank.FamilyUsersDataSource;
import androidx.paging.DataSource;
import app.room.event2.UserEventPageDataSource;
import app.user.actions.UserByTagDataSource;

public final class GiftSourceFactory extends DataSource.Factory {
    public final int type;
    public final long id;

    public final MutableLiveData liveData;

    public GiftSourceFactory(long j10, int i5) {
        this.type = i5;
        // Every branch assigns the same values, so type has no effect here. It only matters in
        // create.
        switch (i5) {
            case 1:
            case 2:
            case 3:
            case 4:
                this.id = j10;
                this.liveData = new MutableLiveData();
                break;
            default:
                this.id = j10;
                this.liveData = new MutableLiveData();
                break;
        }
    }

    // Creates the data source for this type and publishes it.
    @Override // app.paging.LiveDataFactory
    public final DataSource create() {
        switch (this.type) {
            case 0: {
                MomentCommentDataSource momentCommentDataSource = new MomentCommentDataSource(this.id);
                // postValue is asynchronous, so the live data may still hold the previous source
                // briefly after create returns.
                this.liveData.postValue(momentCommentDataSource);
                return momentCommentDataSource;
            }
            case 1: {
                MomentLikeDataSource momentLikeDataSource = new MomentLikeDataSource(this.id);
                this.liveData.postValue(momentLikeDataSource);
                return momentLikeDataSource;
            }
            case 2: {
                UserEventPageDataSource userEventPageDataSource = new UserEventPageDataSource(this.id);
                this.liveData.postValue(userEventPageDataSource);
                return userEventPageDataSource;
            }
            case 3: {
                UserByTagDataSource userByTagDataSource = new UserByTagDataSource(this.id);
                this.liveData.postValue(userByTagDataSource);
                return userByTagDataSource;
            }
            // Any type outside 0 to 3, including negatives, falls through to family users. For
            // example, type 7 builds a FamilyUsersDataSource.
            default: {
                FamilyUsersDataSource familyUsersDataSource = new FamilyUsersDataSource(this.id);
                this.liveData.postValue(familyUsersDataSource);
                return familyUsersDataSource;
            }
        }
    }
}
