/*
 * Coroutine body that asks the server whether the current user should see the room-strategy guide
 * and, if so, attaches a GuideHolder to the chat room fragment. The request call is handed to
 * b_2.o together with Dispatchers.IO and a name string. Only an ApiSuccess result is read; any
 * other result ends the call without changes.
 */
package app.chatroom.listeners

import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.CheckUserWithRoomStrategyGuideUserResult
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.net.request.entity.BaseRequestEmpty

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation

import guide.GuideHolder
import roombinding.FragmentChatRoomBinding as RoomLayoutBinding
import app.net.error.ApiSuccess
import app.chatroom.roomcall.checkUserWithRoomStrategyGuideUserCoroutine
import app.support.AppUtils

class GuideCheckCoroutine(fragment: ChatRoomFragment) : suspend (CoroutineScope) -> Unit {
    private val fragment: ChatRoomFragment = fragment

    /** [completion] is not used; the guide check runs as its own coroutine body. */
    constructor(fragment: ChatRoomFragment, completion: Continuation<Any?>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        val repo = AppUtils.getSharedDatabase()
        val req = BaseRequestEmpty()
        val result = b_2.o(Dispatchers.IO, "checkUserWithRoomStrategyGuideUser", { checkUserWithRoomStrategyGuideUserCoroutine(req) })
        if (result is ApiSuccess<*>) {
            val dto = result.data as CheckUserWithRoomStrategyGuideUserResult
            // The guide flag in the payload is the only thing that decides whether a guide is set
            // up.
            if (dto.guide) {
                // The icon URL is stored on GuideHolder before the guide is constructed. Keep
                // this order.
                GuideHolder.iconUrl = dto.iconUrl
                val activity = fragment
                // A null binding skips the guide, but GuideHolder.iconUrl has already been set by
                // then.
                val roomBinding = activity.binding as RoomLayoutBinding?
                if (roomBinding != null) {
                    val stageStub = roomBinding.vsTakeSeatGuide
                    // The guide is built on the vsTakeSeatGuide view stub and stored in
                    // bannerEntryComponent, replacing whatever that property held.
                    activity.bannerEntryComponent = GuideHolder(activity, stageStub)
                }
            }
        }
    }
}
