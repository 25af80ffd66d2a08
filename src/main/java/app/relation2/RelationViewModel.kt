/*
 * Keeps the relation screen's LiveData and starts the package's top-level relation operations,
 * passing each one this view model so it can report back through its methods. Most entry points
 * launch in viewModelScope, whose coroutines are cancelled when the view model is cleared, while
 * onAccept uses GlobalScope instead. load runs the relation-list and cp-name fetches only on its
 * first call per instance, and reloadRelations repeats the relation fetch together with the
 * invited-record and card refreshes. confirmOrReject writes a server decision into the locally
 * stored apply message.
 */
package app.relation2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import app.login.LocalUserRepository
import app.db.AppDatabaseHolder
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.appbase.repository.relation.proto.GetUserSpecialRelationListResult
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.net.request.entity.SimpleResultCallback

class RelationViewModel : ViewModel() {

    val mutableResult = MutableLiveData<GetUserSpecialRelationListResult?>()
    val result: LiveData<GetUserSpecialRelationListResult?>
        get() = mutableResult

    val mutableMessage = MutableLiveData<Any?>()
    val message: LiveData<Any?>
        get() = mutableMessage

    val mutableLoading = MutableLiveData<List<UserPropItem>>()

    /**
     * Set by the first load call, so the one-time fetches in load never run again on this
     * instance.
     */
    private var initialized = false

    var lastSource: String? = null

    /**
     * Searches the current user's stored apply messages for the first one with msgType 1, the
     * current user as accountId and the same ownerId as msg. It calls confirm() or reject() on
     * that copy, marks it read and writes it back, and never changes the passed msg. With no
     * current uid the list is empty and nothing is written.
     */
    suspend fun confirmOrReject(msg: ApplySysMsg, confirm: Boolean) {
        // The database work runs on the IO dispatcher, and the caller suspends until the update
        // has finished.
        withContext(Dispatchers.IO) {
            AppDatabaseHolder.ensureInitialized()
            val uid = LocalUserRepository.getCurrentUid()
            val list: List<ApplySysMsg> =
                uid?.let { AppDatabaseHolder.database!!.applySysMsgDao().queryListById(it) } ?: emptyList()
            val filter = list.firstOrNull {
                it.msgType == 1 && it.accountId == LocalUserRepository.getCurrentUid() && it.ownerId == msg.ownerId
            }
            filter?.let {
                if (confirm) {
                    filter.confirm()
                } else {
                    filter.reject()
                }
                filter.hasRead = true
                AppDatabaseHolder.ensureInitialized()
                AppDatabaseHolder.database!!.applySysMsgDao().update(filter)
            }
        }
    }

    /**
     * The analytics event is logged before the confirmation starts. The confirmation runs in
     * GlobalScope on IO, so it keeps going after this view model is cleared, and it receives that
     * coroutine's own scope.
     */
    fun onAccept(msg: ApplySysMsg) {
        val updateScene = "rel_card_accepted"
        val event = AnalyticsEvent(updateScene, 7)
        event.putString("type", msg.type.toString())
        Analytics.logEvent(event)
        GlobalScope.launch(Dispatchers.IO) {
            confirmRelationSuspend(msg, this@RelationViewModel, this)
        }
    }

    fun refreshCards() {
        viewModelScope.launch {
            fetchItemListSuspend(this@RelationViewModel)
        }
    }

    fun refreshRelations() {
        viewModelScope.launch {
            fetchInvitedRecordSuspend(this@RelationViewModel)
        }
    }

    /**
     * Without a logged-in user only the relation-list fetch is skipped. All three jobs run as
     * separate coroutines with no order between them.
     */
    fun reloadRelations() {
        LocalUserRepository.getCurrentUid()?.let {
            viewModelScope.launch {
                fetchAllRelationSuspend(it, null, this@RelationViewModel)
            }
        }
        refreshRelations()
        refreshCards()
    }

    /**
     * The first call sets initialized even when no user is logged in, so the relation list is not
     * fetched by later load calls either. refresh=true adds an invited-record refresh on every
     * call.
     */
    fun load(refresh: Boolean) {
        if (!initialized) {
            initialized = true
            LocalUserRepository.getCurrentUid()?.let { userId ->
                viewModelScope.launch {
                    fetchAllRelationSuspend(userId, null, this@RelationViewModel)
                }
            }
            viewModelScope.launch {
                fetchCpNameSuspend(this@RelationViewModel)
            }
        }
        if (refresh) {
            refreshRelations()
        }
    }
    /** Shows [relation] as the couple on the profile; [onDone] runs once the server answered. */
    fun showCouple(relation: UserSpecialRelation, onDone: () -> Unit) {
        viewModelScope.launch { app.relation2.showCouple(relation, doneCallback(onDone), this@RelationViewModel) }
    }

    /** Removes [relation]; [onDone] runs once the server answered. */
    fun deleteCouple(relation: UserSpecialRelation, onDone: () -> Unit) {
        viewModelScope.launch { deleteCoupleSuspend(relation, doneCallback(onDone), this@RelationViewModel) }
    }

    /** Removes [relation]; [callback] hears the server's answer. */
    fun deleteRelation(relation: UserSpecialRelation, callback: SimpleResultCallback) {
        viewModelScope.launch { deleteCoupleSuspend(relation, callback, this@RelationViewModel) }
    }

    /** Rejects the relation applied for in [msg] ([app.relation2.rejectApplyMsg]). */
    fun rejectApplyMsg(msg: ApplySysMsg) {
        viewModelScope.launch { app.relation2.rejectApplyMsg(msg, this@RelationViewModel) }
    }

    /** Hides [relation] from the profile (the card menu's "hide"); [onDone] runs once the server answered. */
    fun hideCouple(relation: UserSpecialRelation, onDone: () -> Unit) {
        viewModelScope.launch { hideCoupleSuspend(relation, doneCallback(onDone), this@RelationViewModel) }
    }

    /**
     * Uses one of the user's relation cards ([card], one of [mutableLoading]) on [relation]'s user,
     * then shows the relation as the couple on the profile.
     */
    fun showCoupleWithCard(card: UserPropItem, relation: UserSpecialRelation) {
        // The couple is shown only when useCard reports the card as used. The follow-up
        // load(false) does nothing more once this instance has loaded before.
        viewModelScope.launch {
            useCard(card, relation.userId, { used ->
                if (used) showCouple(relation) { load(false) }
            }, this@RelationViewModel)
        }
    }

    /**
     * Adapts a plain lambda to SimpleResultCallback, so onDone runs the same way on success and on
     * error and any error code is dropped.
     */
    private fun doneCallback(onDone: () -> Unit) = object : SimpleResultCallback {
        override fun onSuccess() = onDone()
        override fun onError(code: Int?) = onDone()
    }
}
