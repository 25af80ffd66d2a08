/*
 * Holds what is needed to publish a moment and turns it into Gson JSON, either as a plain string
 * or wrapped in WorkManager Data under a single key. fromJson rebuilds the payload from that
 * string.
 */
package com.telvilia.vgo.module.moment.post

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.telvilia.appbase.common.IJson
import com.telvilia.appbase.repository.moment.proto.MentionedUser
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo
import androidx.work.Data as WorkData

data class MomentPublishPayload(
    val accountId: Long,
    val content: String?,
    val imageUrls: List<String>,
    val visibleRange: Int,
    val topicId: Long?,
    val topicInfo: MomentTopicInfo?,
    val source: Int?,
    val mentionedUsers: List<MentionedUser>? = null
) : IJson {

    fun toJson(): String {
        return gson.toJson(this)
    }

    companion object {
        private const val KEY_PAYLOAD_JSON = "payload_json"
        /**
         * One shared Gson instance is used for both directions of the JSON conversion.
         */
        val gson = Gson()

        /** The payload [toJson] wrote, or null when [json] cannot be parsed. */
        fun fromJson(json: String): MomentPublishPayload? =
            try {
                gson.fromJson(json, MomentPublishPayload::class.java)
            } catch (e: JsonParseException) {
                // Malformed JSON gives null instead of throwing, so callers must handle a missing
                // payload.
                null
            }
    }

    fun toWorkData(): WorkData {
        // The whole payload is stored as one JSON string under KEY_PAYLOAD_JSON rather than as one
        // key per field.
        val data = WorkData(hashMapOf<String, Any>(
            KEY_PAYLOAD_JSON to toJson()
        ))
        // The Data is serialized here only for the side effect of running WorkManager's encoding;
        // the returned bytes are discarded.
        WorkData.toByteArrayInternal(data)
        return data
    }
}
