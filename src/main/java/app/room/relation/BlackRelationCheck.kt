/*
 * Wraps the user id in a blacklist request and passes it, with Dispatchers.IO and the label
 * "checkBlackRelation", to b_2.o, returning that call's ApiResult.
 */
package app.room.relation

import app.net.error.ApiResult
import app.blacklist.CheckBlackRelationCall
import com.telvilia.appbase.repository.blacklist.proto.BlacklistReq
import com.telvilia.appbase.repository.blacklist.proto.CheckBlackRelationResult
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import com.facebook.imagepipeline.nativecode.b_2

class BlackRelationCheck(private val userId: Long) {

    /**
     * The operator form lets callers run the check as BlackRelationCheck(id)().
     */
    suspend operator fun invoke(): ApiResult<CheckBlackRelationResult> {
        val blacklistReq = BaseRequest(BlacklistReq(userId))
        return b_2.o(Dispatchers.IO, "checkBlackRelation", CheckBlackRelationCall(blacklistReq)::invoke)
    }
}
