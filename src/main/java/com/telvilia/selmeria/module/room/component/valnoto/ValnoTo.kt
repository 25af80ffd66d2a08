package com.telvilia.selmeria.module.room.component.valnoto

import app.taltenor.FetchBagResult

/**
 * The lucky-bag result requests [ValnoToViewModel.requestValnoTo] starts. Each one fetches the
 * result of one bag and hands it to the callback; a failed request is only logged, so the
 * callback then never runs. The world bag (type 3), the other room bags and the plain request
 * differ only in which job of the view model tracks them.
 */
object ValnoTo {

    /** The world bag's request; [viewModel] keeps its job as the badge job. */
    suspend fun requestValnoToThree(
        userId: Long,
        valnoToId: Long,
        roomId: String,
        viewModel: ValnoToViewModel,
        resultCallback: (Any) -> Unit,
    ) = FetchBagResult(userId, valnoToId, roomId, resultCallback).run()

    /** A room bag's request; [viewModel] keeps its job as the rain job. */
    suspend fun requestValnoToOther(
        userId: Long,
        valnoToId: Long,
        roomId: String,
        viewModel: ValnoToViewModel,
        resultCallback: (Any) -> Unit,
    ) = FetchBagResult(userId, valnoToId, roomId, resultCallback).run()

    /** A request no job tracks. */
    suspend fun requestValnoToSimple(
        userId: Long,
        valnoToId: Long,
        roomId: String,
        resultCallback: (Any) -> Unit,
    ) = FetchBagResult(userId, valnoToId, roomId, resultCallback).run()
}
