package firebase.session

import android.util.Log
import app.chatroom.listeners.ChatRoomActionInvoker
import kotlinx.coroutines.Job
import app.flow2.CoupleRelationViewModel
import app.paging.core.PageConfig
import app.paging.core.PageSourceProvider
import app.paging.core.PageState
import app.paging.core.PageStream
import app.prefs.PrefsData
import kotlinx.coroutines.flow.FlowCollector

/** Logs a failed read of the stored session data and emits empty data instead. */
internal val readErrorFallback: suspend FlowCollector<PrefsData>.(Throwable) -> Unit = { e ->
    Log.e("FirebaseSessionsRepo", "Error reading stored session data.", e)
    emit(PrefsData(true))
}

/** Cancels the job of the previous state and continues with the next one. */
internal val replacePageState: suspend (PageState, PageState) -> PageState = { previous, next ->
    (previous.owner.job as Job).cancel(null)
    next
}

/** Emits the paged data for the given key. */
internal val pagedDataForKey: suspend FlowCollector<Any?>.(String) -> Unit = { key ->
    val stream = PageStream(PageSourceProvider(ChatRoomActionInvoker(2, key), null), PageConfig(20, 0, 0, 58))
    CoupleRelationViewModel.emitAll(this, stream.flow)
}
