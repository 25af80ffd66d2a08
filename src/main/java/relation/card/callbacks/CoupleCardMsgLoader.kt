package relation.card.callbacks

import kotlin.coroutines.Continuation
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.vgo.module.relation.couple.view.SpecialRelationCardView
import com.telvilia.vgo.module.relation.couple.view.UpgradeEntryCoroutine
import app.db.AppDatabaseHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.login.LocalUserRepository

public class CoupleCardMsgLoader(private val relation: UserSpecialRelation, private val cardView: SpecialRelationCardView) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(relation: UserSpecialRelation, cardView: SpecialRelationCardView, completion: Continuation<*>?) : this(relation, cardView)

    override suspend fun invoke(p1: CoroutineScope) {
        load(p1)
    }

    public suspend fun load(scope: CoroutineScope) {
        // Loading stops early when the relation cannot upgrade or has no external business id, so
        // no entry is shown at all.
        if (!relation.canUpgrade) return
        val bizId = relation.externalBizId
        if (bizId.isNullOrBlank()) return
        val userId = relation.userId
        val currentUid = LocalUserRepository.getCurrentUid()
        // Without a logged-in uid no system message is looked up, and the entry is shown with a
        // null message.
        val sysMsg = if (currentUid != null) {
            AppDatabaseHolder.ensureInitialized()
            AppDatabaseHolder.database!!.applySysMsgDao().findSysMsg(userId, currentUid)
        } else null

        // Only a message with event type 1 is passed on. Any other message is treated as absent.
        val validMsg = sysMsg?.takeIf { it.eventType == 1 }
        // The view update is posted to the main thread because the database lookup may run off it.
        scope.launch(Dispatchers.Main) { UpgradeEntryCoroutine(relation, cardView, validMsg).run() }
    }
}
