/*
 * Builds a fresh FamilyUsersPageDataSource with the same familyId and keyword on every create()
 * call. Each new source is posted to dataSourceLiveData, so observers can reach the current
 * source's load states.
 */
package app.family.rank

import androidx.paging.PageKeyedDataSource
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

class FamilyUsersDataSourceFactory(
    private val familyId: Long,
    private val keyword: String
) :
    DataSource.Factory<Any, Any>() {
    val dataSourceLiveData: MutableLiveData<FamilyUsersPageDataSource?> = MutableLiveData()

    override fun create(): DataSource<Any, Any> {
        val familyUsersPageDataSource = FamilyUsersPageDataSource(familyId, keyword)
        dataSourceLiveData.postValue(familyUsersPageDataSource)
        return familyUsersPageDataSource
    }
}
