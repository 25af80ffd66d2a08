// Stand-in: a bridge for the newer V2TIM members (imsdk-plus) that the served com.tencent.imsdk:imsdk:5.1.62
// lacks, as extension functions on the real SDK classes. Each does its work through 5.1.62's own API:
// initSDK without a listener, addIMSDKListener and addGroupListener fan the SDK's single listener out to
// every listener added; getTotalUnreadMessageCount sums the conversation list's unread counts;
// setGroupReceiveMessageOpt goes through the group manager. Only the members the app calls.
package com.tencent.imsdk.v2

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

/** The one SDK listener 5.1.62 holds, passing each event to every listener added. */
private object SdkListenerFanOut : V2TIMSDKListener() {
    val listeners = CopyOnWriteArrayList<V2TIMSDKListener>()

    override fun onConnecting() = listeners.forEach { it.onConnecting() }
    override fun onConnectSuccess() = listeners.forEach { it.onConnectSuccess() }
    override fun onConnectFailed(code: Int, error: String?) = listeners.forEach { it.onConnectFailed(code, error) }
    override fun onKickedOffline() = listeners.forEach { it.onKickedOffline() }
    override fun onUserSigExpired() = listeners.forEach { it.onUserSigExpired() }
    override fun onSelfInfoUpdated(info: V2TIMUserFullInfo?) = listeners.forEach { it.onSelfInfoUpdated(info) }

    /** Puts the fan-out in the SDK's listener slot; a listener a 4-argument initSDK set there keeps its events. */
    fun install(manager: V2TIMManager) {
        val impl = manager as? V2TIMManagerImpl ?: return
        val current = impl.mV2TIMSDKListener
        if (current !== this) {
            if (current != null) listeners.addIfAbsent(current)
            impl.mV2TIMSDKListener = this
        }
    }
}

/** The one group listener 5.1.62 holds, passing each event to every listener added. */
private object GroupListenerFanOut : V2TIMGroupListener() {
    val listeners = CopyOnWriteArrayList<V2TIMGroupListener>()

    override fun onMemberEnter(groupID: String?, memberList: List<V2TIMGroupMemberInfo>?) =
        listeners.forEach { it.onMemberEnter(groupID, memberList) }
    override fun onMemberLeave(groupID: String?, member: V2TIMGroupMemberInfo?) =
        listeners.forEach { it.onMemberLeave(groupID, member) }
    override fun onMemberInvited(groupID: String?, opUser: V2TIMGroupMemberInfo?, memberList: List<V2TIMGroupMemberInfo>?) =
        listeners.forEach { it.onMemberInvited(groupID, opUser, memberList) }
    override fun onMemberKicked(groupID: String?, opUser: V2TIMGroupMemberInfo?, memberList: List<V2TIMGroupMemberInfo>?) =
        listeners.forEach { it.onMemberKicked(groupID, opUser, memberList) }
    override fun onMemberInfoChanged(groupID: String?, changeInfoList: List<V2TIMGroupMemberChangeInfo>?) =
        listeners.forEach { it.onMemberInfoChanged(groupID, changeInfoList) }
    override fun onGroupCreated(groupID: String?) = listeners.forEach { it.onGroupCreated(groupID) }
    override fun onGroupDismissed(groupID: String?, opUser: V2TIMGroupMemberInfo?) =
        listeners.forEach { it.onGroupDismissed(groupID, opUser) }
    override fun onGroupRecycled(groupID: String?, opUser: V2TIMGroupMemberInfo?) =
        listeners.forEach { it.onGroupRecycled(groupID, opUser) }
    override fun onGroupInfoChanged(groupID: String?, changeInfos: List<V2TIMGroupChangeInfo>?) =
        listeners.forEach { it.onGroupInfoChanged(groupID, changeInfos) }
    override fun onReceiveJoinApplication(groupID: String?, member: V2TIMGroupMemberInfo?, opReason: String?) =
        listeners.forEach { it.onReceiveJoinApplication(groupID, member, opReason) }
    override fun onApplicationProcessed(groupID: String?, opUser: V2TIMGroupMemberInfo?, isAgreeJoin: Boolean, opReason: String?) =
        listeners.forEach { it.onApplicationProcessed(groupID, opUser, isAgreeJoin, opReason) }
    override fun onGrantAdministrator(groupID: String?, opUser: V2TIMGroupMemberInfo?, memberList: List<V2TIMGroupMemberInfo>?) =
        listeners.forEach { it.onGrantAdministrator(groupID, opUser, memberList) }
    override fun onRevokeAdministrator(groupID: String?, opUser: V2TIMGroupMemberInfo?, memberList: List<V2TIMGroupMemberInfo>?) =
        listeners.forEach { it.onRevokeAdministrator(groupID, opUser, memberList) }
    override fun onQuitFromGroup(groupID: String?) = listeners.forEach { it.onQuitFromGroup(groupID) }
    override fun onReceiveRESTCustomData(groupID: String?, customData: ByteArray?) =
        listeners.forEach { it.onReceiveRESTCustomData(groupID, customData) }
    override fun onGroupAttributeChanged(groupID: String?, groupAttributeMap: Map<String, String>?) =
        listeners.forEach { it.onGroupAttributeChanged(groupID, groupAttributeMap) }
}

/** Initializes the SDK; its events go to the listeners added with [addIMSDKListener]. */
fun V2TIMManager.initSDK(context: Context, sdkAppID: Int, config: V2TIMSDKConfig?): Boolean {
    SdkListenerFanOut.install(this)
    return initSDK(context, sdkAppID, config, SdkListenerFanOut)
}

fun V2TIMManager.addIMSDKListener(listener: V2TIMSDKListener) {
    SdkListenerFanOut.install(this)
    SdkListenerFanOut.listeners.addIfAbsent(listener)
}

fun V2TIMManager.addGroupListener(listener: V2TIMGroupListener) {
    if (GroupListenerFanOut.listeners.isEmpty()) setGroupListener(GroupListenerFanOut)
    GroupListenerFanOut.listeners.addIfAbsent(listener)
}

/** The unread counts of all conversations, summed page by page. */
fun V2TIMConversationManager.getTotalUnreadMessageCount(callback: V2TIMValueCallback<Long>) {
    sumUnreadCounts(this, 0L, 0L, callback)
}

private fun sumUnreadCounts(manager: V2TIMConversationManager, nextSeq: Long, total: Long, callback: V2TIMValueCallback<Long>) {
    manager.getConversationList(nextSeq, 100, object : V2TIMValueCallback<V2TIMConversationResult> {
        override fun onSuccess(result: V2TIMConversationResult) {
            var sum = total
            result.conversationList?.forEach { sum += it.unreadCount }
            if (result.isFinished) callback.onSuccess(sum) else sumUnreadCounts(manager, result.nextSeq, sum, callback)
        }

        override fun onError(code: Int, desc: String?) {
            callback.onError(code, desc)
        }
    })
}

/** 0 receive, 1 don't receive, 2 receive without notice: the group manager's own options. */
fun V2TIMMessageManager.setGroupReceiveMessageOpt(groupID: String, opt: Int, callback: V2TIMCallback) {
    V2TIMManager.getGroupManager().setReceiveMessageOpt(groupID, opt, callback)
}
