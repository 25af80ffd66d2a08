package app.moment3

import app.moment6.DialogHelper
import app.moment6.UploadFailedState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvilia.appbase.common.database.VgoAppDatabase
import com.telvilia.appbase.common.database.proto.MomentPostDraft
import com.telvilia.appbase.repository.moment.proto.MentionedUser
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The moment draft of each account (one per account) in the app database, and the JSON of its
 * images, topic and mentions.
 */
object DraftRepository {

    private val gson = Gson()

    @JvmField
    var database: VgoAppDatabase? = null

    /** Opens the database once, on first use. */
    @JvmStatic
    fun ensureDatabase() {
        if (database == null) {
            DatabaseHolder.ensureDatabase()
            database = DatabaseHolder.database
        }
    }

    suspend fun getDraft(id: Long): MomentPostDraft? = withContext(Dispatchers.IO) {
        ensureDatabase()
        database?.momentPostDraftDao()?.getDraft(id)
    }

    suspend fun clearDraft(id: Long) {
        withContext(Dispatchers.IO) {
            ensureDatabase()
            database?.momentPostDraftDao()?.deleteDraft(id)
        }
    }

    /**
     * The draft is being published: it is stamped as fresh, so the expiry cleanup keeps it.
     */
    suspend fun publish(id: Long) {
        withContext(Dispatchers.IO) {
            ensureDatabase()
            val dao = database?.momentPostDraftDao() ?: return@withContext
            val draft = dao.getDraft(id) ?: return@withContext
            dao.saveDraft(draft.copy(updatedAt = System.currentTimeMillis()))
        }
    }

    /** A published moment needs its draft no more. */
    suspend fun onMomentPublished(accountId: Long) {
        clearDraft(accountId)
    }

    /**
     * A moment that could not be published is kept as the account's draft, so it can be sent
     * again, and the upload state shows the failure.
     */
    suspend fun uploadAndPublishMoment(
        accountId: Long,
        content: String?,
        files: List<String>,
        visibleRange: Int,
        topicInfo: MomentTopicInfo?,
        atUsers: List<MentionedUser>?,
    ) {
        withContext(Dispatchers.IO) {
            ensureDatabase()
            database?.momentPostDraftDao()?.saveDraft(
                MomentPostDraft(
                    accountId,
                    content,
                    gson.toJson(files),
                    visibleRange,
                    topicInfo?.let { gson.toJson(it) },
                    atUsers?.let { gson.toJson(it) },
                    System.currentTimeMillis(),
                )
            )
        }
        if (DialogHelper.uploadState.value !is UploadFailedState) {
            DialogHelper.mutableUploadState.postValue(UploadFailedState(null))
        }
    }

    fun parseImages(json: String?): List<String> {
        if (json.isNullOrEmpty()) return emptyList()
        return gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type) ?: emptyList()
    }

    fun parseTopic(json: String?): MomentTopicInfo? {
        if (json.isNullOrEmpty()) return null
        return gson.fromJson(json, MomentTopicInfo::class.java)
    }

    fun parseMentions(json: String?): List<MentionedUser>? {
        if (json.isNullOrEmpty()) return null
        return gson.fromJson<List<MentionedUser>>(json, object : TypeToken<List<MentionedUser>>() {}.type)
    }
}
