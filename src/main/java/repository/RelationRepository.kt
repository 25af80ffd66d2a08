package repository

import app.net.error.ApiSuccess
import app.net.error.Failure
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.relation.proto.GetAllRelationListReq
import com.telvilia.appbase.repository.relation.proto.GetUserSpecialRelationListResult
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers
import relation.getAllList

/**
 * The profile's relation helpers, told apart by [kind]:
 * 25: the viewed user's couple relations ([relations], loaded by [getUserRelations]);
 * 8: the outcome of a friend request sent from the profile, handed to [callback] (an
 *    app.userprofile.BelriLorClickCallback, may be null) as (sent, error code).
 */
class RelationRepository(@JvmField val kind: Int, private val callback: ((Boolean, Int?) -> Unit)? = null) :
    SimpleResultCallback {

    /** The couple relations (type 1) last loaded; empty until then. */
    var relations: List<UserSpecialRelation> = emptyList()

    /**
     * Loads the couple relations of [userId] into [relations] and returns them; null when the
     * request failed (the filter then keeps what it showed).
     */
    suspend fun getUserRelations(userId: Long): List<UserSpecialRelation>? {
        val request = BaseRequest(GetAllRelationListReq(userId, setOf(COUPLE)), userEnv = UserEnvProvider.getUserEnv())
        val result = b_2.o(Dispatchers.IO, "getAllList") { request.getAllList() }
        if (result !is ApiSuccess) return null
        val list = (result.data as GetUserSpecialRelationListResult).userSpecialRelations.orEmpty()
            .filter { it.relationType == COUPLE }
        relations = list
        return list
    }

    /** The request ended: [code] null means it was not sent at all or failed without a code. */
    fun onResult(code: Int?) {
        callback?.invoke(false, code)
    }

    /** Reports the outcome of a request that was answered: success, or failure [result]. */
    fun onResult(result: Any?, handledCode: Int?) {
        if (result is ApiSuccess<*>) {
            onSuccess()
        } else {
            val code = (result as? Failure)?.code
            onError(if (code != null && code == handledCode) code else null)
        }
    }

    override fun onSuccess() {
        callback?.invoke(true, null)
    }

    override fun onError(code: Int?) {
        callback?.invoke(false, code)
    }

    private companion object {
        const val COUPLE = 1
    }
}
