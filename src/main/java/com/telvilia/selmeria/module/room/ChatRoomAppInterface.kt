package com.telvilia.selmeria.module.room

import android.content.Context

/** What the chat room module asks of the app: screens it cannot open by itself. */
interface ChatRoomAppInterface {
    fun openUserProfile(context: Context, userId: Long)

    fun openWallet(tab: Int, context: Context)

    fun openWalletDefault(context: Context)

    fun openRoom(context: Context, familyId: Long)

    fun openSydatro(tab: Int, context: Context)

    fun registerCallback(context: Context, addCallback: (Any?) -> Unit)
}
