package com.bumptech.glide.load.engine

import android.view.View
import androidx.viewbinding.ViewBinding
import app.log.LogUtil
import app.ui.binding.GameRoomBottomBinding
import app.util2.AppUtils
import com.telvilia.net.request.entity.SimpleResultCallback
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import androidx.fragment.app.W_2
import app.action.ActionCallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Object shared by several roles of the app (scrambled name); [kind] says which one:
 * 11: the answer to a page of C2C history asked for by a custom system message manager ([b]); the
 *     suspended fetch ([c]) resumes with the page, or with null when the request fails;
 * 28, 29: a view binding: [b] the root, [c] and [d] its two children (28: the user list dialog's
 *     list and title, 29: a moment chat row's container and time);
 * 13, 14: a friend request's outcome passed on to the caller's callback ([b] for 13, [d] for 14);
 * 25: a game room's chat message send: success empties the input of binding [b], failure toasts;
 * 16: a room gift's SVGA animation read from file [d] ([b] its render setting): once parsed it plays
 *     in the view of the gift player [c]; a parse failure is told to the player's callback.
 */
class n_2(
    @JvmField val b: Any?,
    @JvmField var c: Any?,
    @JvmField val d: Any?,
    @JvmField val kind: Int
) : ViewBinding, V2TIMValueCallback<List<V2TIMMessage>>, SimpleResultCallback, SVGAParser.ParseCompletion {

    override fun k(videoItem: SVGAVideoEntity) {
        val view = (c as W_2).c as SVGAImageView? ?: return
        view.setImageDrawable(SVGADrawable(videoItem))
        view.e()
    }

    override fun onError(error: Throwable) {
        LogUtil.logError("GiftSvgaPlayComponent", "playSvga parse failed, path:$d, msg:${error.message}")
        ((c as W_2).e as ActionCallback?)?.onError()
    }

    override fun getRoot(): View = b as View

    override fun onSuccess(messages: List<V2TIMMessage>?) {
        @Suppress("UNCHECKED_CAST")
        (c as Continuation<MutableList<V2TIMMessage>?>).resume(messages?.toMutableList())
    }

    override fun onError(code: Int, desc: String?) {
        LogUtil.logError(
            "CustomSysMsgManager",
            "${b?.javaClass?.simpleName} getC2CHistoryMessageList failed. code: $code, desc: $desc"
        )
        @Suppress("UNCHECKED_CAST")
        (c as Continuation<MutableList<V2TIMMessage>?>).resume(null)
    }

    override fun onSuccess() {
        when (kind) {
            13 -> (b as SimpleResultCallback).onSuccess()
            14 -> (d as SimpleResultCallback).onSuccess()
            25 -> (b as GameRoomBottomBinding).inputBar.messageInput.setText("")
        }
    }

    override fun onError(code: Int?) {
        when (kind) {
            13 -> (b as SimpleResultCallback).onError(code)
            14 -> (d as SimpleResultCallback).onError(code)
            25 -> AppUtils.postShortToastRes(2131886466)
        }
    }
}
