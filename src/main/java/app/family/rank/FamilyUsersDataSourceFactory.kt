package app.family.rank

import pagesource.FriendUserState
import androidx.lifecycle.MutableLiveData
import sourcefactory.LiveDataFactory

/**
 * Each create builds a fresh source for the same family and keyword; observers of
 * dataSourceLiveData see the newest one.
 */
class FamilyUsersDataSourceFactory(
    private val familyId: Long,
    private val keyword: String
) :
    LiveDataFactory() {
    val dataSourceLiveData: MutableLiveData<FamilyUsersPageDataSource?> = MutableLiveData()

    override fun create(): FriendUserState {
        val familyUsersPageDataSource = FamilyUsersPageDataSource(familyId, keyword)
        dataSourceLiveData.postValue(familyUsersPageDataSource)
        return familyUsersPageDataSource
    }
}
