package datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameListToUserInfo
import repository.RecordRepository

/**
 * Makes the page sources of a paged list; [kind] 2 is the game room list (the only kind built).
 * Each new source is posted to [sourceData], so the list's load states can follow the current
 * source, and a refresh (invalidate) makes the next one.
 */
class RecordSourceFactory(val kind: Int) : DataSource.Factory<Int, MultipleUserGameListToUserInfo>() {

    /** The current source, once one was made. */
    var sourceData: MutableLiveData<Any>? = null

    override fun create(): DataSource<Int, MultipleUserGameListToUserInfo> {
        val source = RecordRepository.instanceLazy.value.newGameRoomSource()
        sourceData?.postValue(source)
        return source
    }
}
