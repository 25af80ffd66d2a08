/*
 * Publishes a moment as a background coroutine job: doWork decodes the payload and hands it to
 * publishWithRetry, which calls the moment API up to four times with growing pauses. Progress goes
 * out as work data under "progress": it animates to 5 first, then toward a random visual target
 * before the second attempt, and is set to 100 on success. If there is nothing to publish, every
 * attempt fails, or an exception escapes, the payload goes to publishMoment as a fallback and the
 * work fails.
 */
package com.telvilia.vgo.module.moment.post

import app.ui.dispatch3.AnalyticsEvent
import android.content.Context
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.proto.PublishUserMomentReq
import com.telvilia.net.request.entity.BaseRequest
import app.moment3.DraftRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import app.log.LogUtil
import moment.MomentApi
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.net.error.Failure
import app.net.error.NetworkError

class MomentPublishWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // 从 input data 中读取发布数据
        val payloadJson = inputData.getString("payload_json")
        // If the key is absent or fromJson gives null, the work fails at once and the fallback
        // publish is not called.
        val payload = payloadJson?.let { MomentPublishPayload.fromJson(it) }

        if (payload == null) {
            return Result.failure()
        }

        return try {
            publishWithRetry(payload)
        } catch (e: Exception) {
            // 兜底 catch，捕获所有异常，保证 publishMoment 一定执行
            LogUtil.logErrorWithTrace("MomentPublishWorker", "publish work failed unexpectedly", e)
            // 发布失败，调用 publishMoment 兜底
            publishMoment(payload)
            Result.failure()
        }
    }

    private suspend fun publishWithRetry(payload: MomentPublishPayload): Result {
        reportProgressVisual(0, 5)

        val hasText = !payload.content.isNullOrBlank()
        val hasImages = payload.imageUrls.isNotEmpty()

        // 如果既没有文本也没有图片，直接失败
        if (!hasText && !hasImages) {
            // 发布失败，调用 publishMoment 兜底
            publishMoment(payload)
            return Result.failure()
        }

        // Text only gives type 1, images only give 2, and both give 3; the case with neither was
        // rejected above.
        val momentType = when {
            hasText && !hasImages -> 1
            !hasText && hasImages -> 2
            else -> 3 // 有文本且有图片
        }

        // Blank text is sent as null, and an empty image list is also sent as null.
        val content = if (payload.content.isNullOrBlank()) null else payload.content
        var currentProgress = 5
        var finalResult: ErrorResult? = null
        // There are four attempts. The first runs at once and later ones wait 1, 2 and 4 seconds,
        // so a run that fails every time spends 7 seconds in these delays.
        val intervals = listOf(0L, 1_000L, 2_000L, 4_000L)

        for ((index, interval) in intervals.withIndex()) {
            if (interval > 0L) {
                delay(interval)
            }

            // 仅在第二次尝试前推进视觉进度
            if (index == 1) {
                // This runs only after the first failure. For example, from 5 to a target of 80 it
                // emits 8, 12, … 80, 50 ms apart.
                currentProgress = reportProgressVisual(currentProgress, THREAD_MOMENT_PUBLISH_VISUAL_TARGET)
            }

            val request = BaseRequest(
                PublishUserMomentReq(
                    content,
                    payload.imageUrls.takeIf { it.isNotEmpty() },
                    momentType,
                    payload.visibleRange,
                    payload.topicId,
                    payload.mentionedUsers
                )
            )
            val result = b_2.o(Dispatchers.IO, "publishUserMoment") {
                MomentApi.publishUserMoment(request)
            }

            LogUtil.debug("MomentPublishWorker", "execute publish work: $content, success: ${result is ApiSuccess}")

            if (result is ApiSuccess) {
                // On success progress jumps to 100 whatever value the animation reached.
                setProgress(workDataOf("progress" to 100))
                DraftRepository.onMomentPublished(payload.accountId)

                if (!payload.mentionedUsers.isNullOrEmpty()) {
                    a_2.k(1, AnalyticsEvent("moment_mention_post", 7), "type")
                }
                return Result.success()
            }

            // Only the last attempt's error is kept, because each loop pass overwrites it.
            finalResult = result as ErrorResult
        }

        LogUtil.logError("MomentPublishWorker", "publish failed after retries: $finalResult")
        publishMoment(payload) // 发布失败，调用 publishMoment 兜底

        // A Failure passes out its own code and a NetworkError maps to 120004. Any other result
        // gives a failure with no output data.
        val errorCode = when (finalResult) {
            is Failure -> finalResult.code
            is NetworkError -> 120004
            else -> null
        }

        return if (errorCode != null) {
            Result.failure(workDataOf("error_code" to errorCode))
        } else {
            Result.failure()
        }
    }

    /**
     * 视觉进度模拟：从当前进度平滑推进到目标进度。
     *
     * 行为：
     * - 最多 20 步，每步间隔 50ms
     * - 如果当前进度已达到或超过目标值，直接发射目标值，没有动画
     *
     * @param currentProgress 当前已报告的进度
     * @param targetProgress  目标进度
     * @return 最终报告的进度
     */
    private suspend fun reportProgressVisual(currentProgress: Int, targetProgress: Int): Int {
        if (targetProgress <= currentProgress) {
            // 当前进度已达到或超过目标，直接发射到目标值
            setProgress(workDataOf("progress" to targetProgress))
            return targetProgress
        }
        val totalDelta = targetProgress - currentProgress
        // The animation emits at most 20 times. A gap under 20 uses one step per unit, so each
        // step adds exactly 1.
        val steps = totalDelta.coerceAtMost(20)
        if (steps < 1) {
            return currentProgress
        }

        var lastProgress = currentProgress
        for (i in 1..steps) {
            // Each step is computed from the start value rather than added to the last one, so
            // rounding cannot drift and the last step lands exactly on the target.
            lastProgress = currentProgress + (totalDelta * i) / steps
            setProgress(workDataOf("progress" to lastProgress))
            delay(50L)
        }
        return lastProgress
    }

    /**
     * The visual target is picked once, when the companion is initialised, so every run in the
     * process shares it.
     */
    companion object {

        /**
         * 发布进度的视觉目标值：在 70~90 之间随机取值。
         */
        private val THREAD_MOMENT_PUBLISH_VISUAL_TARGET: Int = (70..90).random()

        /**
         * The fallback sends topicInfo, while the direct request sends topicId.
         */
        suspend fun publishMoment(
            payload: MomentPublishPayload,
        ) = DraftRepository.uploadAndPublishMoment(
            accountId = payload.accountId,
            content = payload.content,
            files = payload.imageUrls,
            visibleRange = payload.visibleRange,
            topicInfo = payload.topicInfo,
            atUsers = payload.mentionedUsers
        )
    }
}
