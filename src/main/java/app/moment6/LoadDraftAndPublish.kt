/*
 * Loads the current user's draft and calls DraftRepository.publish. It then decodes the draft's
 * JSON fields into a MomentPublishPayload and hands it to LaunchPublishCoroutine on the main
 * dispatcher. It returns without doing anything if there is no current uid or no stored draft.
 */
package app.moment6

import app.login.LocalUserRepository
import app.moment3.DraftRepository
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo
import com.telvilia.vgo.module.moment.post.MomentPublishPayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LoadDraftAndPublish {

    suspend operator fun invoke() {
        val uid = LocalUserRepository.getCurrentUid() ?: return
        val draft = DraftRepository.getDraft(uid) ?: return

        DraftRepository.publish(uid)

        val images = DraftRepository.parseImages(draft.imagesJson)
        val visibleRange = draft.visibleRange
        val topic: MomentTopicInfo? = DraftRepository.parseTopic(draft.topicJson)
        val mentions = DraftRepository.parseMentions(draft.mentionsJson)

        val momentDraft = MomentPublishPayload(
            draft.accountId,
            draft.content,
            images,
            visibleRange,
            topic?.id,
            topic,
            null,
            mentions
        )

        // With Main.immediate, the launch runs without redispatch when the caller is already on
        // the main thread.
        withContext(Dispatchers.Main.immediate) {
            LaunchPublishCoroutine(momentDraft)
        }
    }
}
