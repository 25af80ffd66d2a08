/*
 * Posts the current user's apply messages from the database as the card list, or an empty list
 * when no user id is available.
 */
package apply.notice

import app.db.AppDatabaseHolder
import app.login.LocalUserRepository

internal suspend fun loadApplySysMsgsAction(viewModel: ApplyCardViewModel) {
    AppDatabaseHolder.ensureInitialized()
    val uid = LocalUserRepository.getCurrentUid()
    val cards = if (uid != null) {
        AppDatabaseHolder.database!!.applySysMsgDao().queryListById(uid)
    } else {
        emptyList()
    }
    viewModel.cardsState.postValue(cards)
}
