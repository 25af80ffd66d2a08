/*
 * Restores the current user's saved draft into MomentPostViewModel by posting each decoded part to
 * its LiveData. The last step posts a MomentDraftUiRestore built from the draft content and the
 * parsed mentions list.
 */
package app.moment6

import app.login.LocalUserRepository
import app.moment3.DraftRepository

class MomentDraftLoader(val viewModel: MomentPostViewModel) {
    suspend fun load() {
        // Returns with nothing changed when getCurrentUid is null or no draft exists for that uid.
        val draft = LocalUserRepository.getCurrentUid()?.let { DraftRepository.getDraft(it) }
            ?: return

        val imagePaths = DraftRepository.parseMentions(draft.mentionsJson).orEmpty()
        viewModel.run {
            keyword = draft.content
            uploadQueue.postValue(keyword)
            pendingUris = imagePaths
            imageUris.postValue(imagePaths)
            val modes = DraftRepository.parseImages(draft.imagesJson)
            selectedTopics.postValue(modes)
            // The visible range is posted only when it differs, so topicFilter observers see no
            // event when the draft matches the current postType.
            if (draft.visibleRange != postType) {
                postType = draft.visibleRange
                topicFilter.postValue(draft.visibleRange)
            }
            val topics = DraftRepository.parseTopic(draft.topicJson)
            postTopicInfo(topics)
            val uiRestore = MomentDraftUiRestore(draft.content, imagePaths)
            uploadResult.postValue(uiRestore)
        }
    }
}
