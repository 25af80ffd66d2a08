/*
 * Lists conversations from ConversationHolder as people the user can invite, and hands a tapped
 * user id to selectListener. onViewCreated reads the shared conversation data once, drops the
 * logged-in user's own entry and system accounts, and fills a ContactRecyclerAdapter with the
 * rest. The list is not refreshed later.
 */
package com.telvilia.selmeria.module.room.component.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragmentV1
import app.ui.binding.RecyclerBinding
import app.im.ChatListInfo as Conversation
import com.tencent.imsdk.v2.V2TIMManager
import contacts.ContactRecyclerAdapter
import conversations.ConversationHolder
import ui.BundleUtils

class ContactListFragment : BaseFragmentV1<RecyclerBinding>() {

    var selectListener: InviteSelectListener? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerBinding {
        return RecyclerBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a binding the fragment returns early, leaving the list empty and no click
        // handler attached.
        val adapter = binding?.list ?: return
        val viewAdapter = ContactRecyclerAdapter()

        val data = ConversationHolder.getInstance().dataSource
        viewAdapter.clearAndAddAll(data.filter {
            val entity = it as Conversation
            val uid = V2TIMManager.getInstance().loginUser
            entity.accountId != uid &&
                    !BundleUtils.isSystemAccount(entity.accountId)
        })
        viewAdapter.notifyDataSetChanged()
        // selectListener is read at tap time, so setting it after the view exists still works;
        // while it is null, taps are ignored.
        viewAdapter.onItemClickListener = { userId -> selectListener?.inviteUser(userId) }
        adapter.adapter = viewAdapter
    }
}
