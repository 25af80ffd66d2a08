package app.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import belrilor.BelriLorRecordDataSource
import com.telvilia.chatroom.repository.belrilor.proto.UserBelriLorRecord

/**
 * Makes the page sources of the user's lucky-gift records ([kind] 0, the only list it serves);
 * each new source is posted to [sourceLiveData], so the list screen can follow its load states.
 */
class ValueHolder(val kind: Int) : DataSource.Factory<Long, UserBelriLorRecord>() {

    lateinit var sourceLiveData: MutableLiveData<BelriLorRecordDataSource>

    override fun create(): DataSource<Long, UserBelriLorRecord> =
        BelriLorRecordDataSource().also { sourceLiveData.postValue(it) }
}
