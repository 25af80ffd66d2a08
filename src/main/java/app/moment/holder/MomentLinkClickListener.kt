/*
 * Handles a tap on the link in a moment notification by choosing how to open messageBean.linkUrl,
 * based on linkType. A null or blank link does nothing. Without a momentId, the link goes straight
 * to DeepLinkHelper.handleAppLink; otherwise a GlobalScope coroutine on Dispatchers.Main checks
 * the moment first. Types 0, 2 and 3 use checkMomentStatusAndJumpDeepLink. Types 1, 4, 5 and any
 * other value use checkCommentRelatedNotificationAndJumpDeepLink, which also gets commentId.
 */
package app.moment.holder

import android.view.View
import com.telvilia.vgo.module.im.chat.officialpush.bean.SimpleUserMomentInfo
import com.telvilia.vgo.module.im.chat.officialpush.bean.UserMomentMessageBean
import app.deeplink.DeepLinkHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The fields are fixed at construction and read again on each tap, so every click on the same
 * listener takes the same path unless the bean's link changes.
 */
class MomentLinkClickListener(
    private val simpleUserMomentInfo: SimpleUserMomentInfo?,
    private val messageBean: UserMomentMessageBean,
    private val linkType: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Every branch has the same shape; only the check that is launched differs. Any linkType
        // not listed behaves like 1, 4 and 5.
        when (linkType) {
            0 -> {
                val context = view.context
                // momentId is also null when simpleUserMomentInfo itself is null, which sends the
                // tap down the plain deep-link path.
                val momentId = simpleUserMomentInfo?.momentId
                val linkUrl = messageBean.linkUrl
                // isNullOrBlank skips both null and whitespace-only links, so a link of " " opens
                // nothing.
                if (!linkUrl.isNullOrBlank()) {
                    if (momentId == null) {
                        DeepLinkHelper.handleAppLink(context, linkUrl)
                    } else {
                        // launch returns at once, so invoke does not wait for the lookup; the
                        // check and any jump happen later on the Main dispatcher.
                        GlobalScope.launch(Dispatchers.Main) {
                            checkMomentStatusAndJumpDeepLink(momentId, context, linkUrl)
                        }
                    }
                }
            }

            1 -> {
                val context = view.context
                val momentId = simpleUserMomentInfo?.momentId
                // commentId can be null even when momentId is present; it is forwarded as is.
                val commentId = simpleUserMomentInfo?.commentId
                val linkUrl = messageBean.linkUrl
                if (!linkUrl.isNullOrBlank()) {
                    if (momentId == null) {
                        DeepLinkHelper.handleAppLink(context, linkUrl)
                    } else {
                        GlobalScope.launch(Dispatchers.Main) {
                            checkCommentRelatedNotificationAndJumpDeepLink(
                                momentId, context, linkUrl, commentId
                            )
                        }
                    }
                }
            }

            // Type 2 behaves exactly like type 0: a status check only, with no commentId.
            2 -> {
                val context = view.context
                val momentId = simpleUserMomentInfo?.momentId
                val linkUrl = messageBean.linkUrl
                if (!linkUrl.isNullOrBlank()) {
                    if (momentId == null) {
                        DeepLinkHelper.handleAppLink(context, linkUrl)
                    } else {
                        GlobalScope.launch(Dispatchers.Main) {
                            checkMomentStatusAndJumpDeepLink(momentId, context, linkUrl)
                        }
                    }
                }
            }

            // Type 3 is also identical to type 0.
            3 -> {
                val context = view.context
                val momentId = simpleUserMomentInfo?.momentId
                val linkUrl = messageBean.linkUrl
                if (!linkUrl.isNullOrBlank()) {
                    if (momentId == null) {
                        DeepLinkHelper.handleAppLink(context, linkUrl)
                    } else {
                        GlobalScope.launch(Dispatchers.Main) {
                            checkMomentStatusAndJumpDeepLink(momentId, context, linkUrl)
                        }
                    }
                }
            }

            // Type 4 is identical to type 1, including the commentId.
            4 -> {
                val context = view.context
                val momentId = simpleUserMomentInfo?.momentId
                val commentId = simpleUserMomentInfo?.commentId
                val linkUrl = messageBean.linkUrl
                if (!linkUrl.isNullOrBlank()) {
                    if (momentId == null) {
                        DeepLinkHelper.handleAppLink(context, linkUrl)
                    } else {
                        GlobalScope.launch(Dispatchers.Main) {
                            checkCommentRelatedNotificationAndJumpDeepLink(
                                momentId, context, linkUrl, commentId
                            )
                        }
                    }
                }
            }

            // Type 5 is identical to type 1 as well.
            5 -> {
                val context = view.context
                val momentId = simpleUserMomentInfo?.momentId
                val commentId = simpleUserMomentInfo?.commentId
                val linkUrl = messageBean.linkUrl
                if (!linkUrl.isNullOrBlank()) {
                    if (momentId == null) {
                        DeepLinkHelper.handleAppLink(context, linkUrl)
                    } else {
                        GlobalScope.launch(Dispatchers.Main) {
                            checkCommentRelatedNotificationAndJumpDeepLink(
                                momentId, context, linkUrl, commentId
                            )
                        }
                    }
                }
            }

            else -> {
                // Any other value, such as a negative or newly added type, takes the comment-check
                // path.
                val context = view.context
                val momentId = simpleUserMomentInfo?.momentId
                val commentId = simpleUserMomentInfo?.commentId
                val linkUrl = messageBean.linkUrl
                if (!linkUrl.isNullOrBlank()) {
                    if (momentId == null) {
                        DeepLinkHelper.handleAppLink(context, linkUrl)
                    } else {
                        GlobalScope.launch(Dispatchers.Main) {
                            checkCommentRelatedNotificationAndJumpDeepLink(
                                momentId, context, linkUrl, commentId
                            )
                        }
                    }
                }
            }
        }
    }
}
