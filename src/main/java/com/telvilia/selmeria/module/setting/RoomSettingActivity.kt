/*
 * Shows and edits one room's settings. onCreate binds sixteen child views, in a fixed order, into
 * a RoomSettingActivityBinding and throws if any is absent. It then requires the roomId and
 * roomInfo intent extras, and finishes without further setup if either is missing. It hides the
 * password, membership-fee and operation-record rows in restricted mode and hands the extras to
 * RoomSettingViewModel2, which it then drives: fetch, post, refresh, and a fetch by id when a room
 * is active. Its four LiveData streams are observed with lifecycle-bound observers.
 * onActivityResult updates the cover image when request code 7 returns a URL.
 */
package com.telvilia.selmeria.module.setting

import android.app.Activity
import views.ViewLookup
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import coroutines.CoroutineLauncher
import app.image.BaseActivity
import app.rtc.DispatchFunction0
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.widget.widget.item.WidgetSettingItem
import com.telvilia.widget.widget.topbar.VgoTopBar
import com.telvilia.widget.widget.view.VImageView
import app.music.select.ClickHandler
import app.music.RoomControlClickListener
import app.log.LogUtil
import app.entry.ObserverAdapter
import app.chatroom.setting.allowIMTypeFetcher
import app.chatroom.setting.RoomSettingClickListener
import app.chatroom.setting.RoomSettingInfoBinder
import app.chatroom.setting.RoomSettingValueSetter
import app.chatroom.setting.RoomSettingViewModel2
import roomstate.RoomState
import app.ui.binding.RoomSettingActivityBinding
import app.view.setOnSafeClickListener

class RoomSettingActivity : BaseActivity() {
    companion object {
        const val defaultValue = 0
    }
    /**
     * Assigned in onCreate before any early return, so getTopInsetView works even when the
     * activity finishes for lack of extras.
     */
    lateinit var binding: RoomSettingActivityBinding
    val viewModel by viewModels<RoomSettingViewModel2>()

    override fun getTopInsetView(): View {
        return binding.topBar
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on request code 7 with RESULT_OK, non-null data and a non-null
        // "resultCoverUrl" extra. Any other result leaves the cover unchanged.
        if (requestCode == 7 && resultCode == Activity.RESULT_OK) data?.let { s ->
            s.getStringExtra("resultCoverUrl")?.let { url ->
                LogUtil.info("RoomSettingActivity", "handleCoverSettingResult url:$url")
                // Replaces the cover that onCreate loaded from roomInfo's roomFaceUrl.
                binding.roomCover.loadWhenAttached(url, false, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131559270, null, false)
        // missingId holds the id looked up last, reported if that view is absent
        var missingId = 2131361921
        binding = run {
            // The result is discarded. The lookup only checks that the view exists, so its absence
            // still aborts binding with this id in the message.
            ViewLookup.findChildViewById(missingId, view) as ImageView? ?: return@run null
            missingId = 2131362841
            val itemContainerCover = ViewLookup.findChildViewById(missingId, view) as ConstraintLayout? ?: return@run null
            missingId = 2131362854
            val itemLuckyNumber = ViewLookup.findChildViewById(missingId, view) as WidgetSettingItem? ?: return@run null
            missingId = 2131362856
            val itemOperateRecord = ViewLookup.findChildViewById(missingId, view) as WidgetSettingItem? ?: return@run null
            missingId = 2131362861
            val itemRoomAction = ViewLookup.findChildViewById(missingId, view) as WidgetSettingItem? ?: return@run null
            missingId = 2131362862
            val itemRoomChatType = ViewLookup.findChildViewById(missingId, view) as WidgetSettingItem? ?: return@run null
            missingId = 2131362863
            val itemRoomMembershipFee = ViewLookup.findChildViewById(missingId, view) as WidgetSettingItem? ?: return@run null
            missingId = 2131362864
            val itemRoomMemo = ViewLookup.findChildViewById(missingId, view) as WidgetSettingItem? ?: return@run null
            missingId = 2131362865
            val itemRoomName = ViewLookup.findChildViewById(missingId, view) as WidgetSettingItem? ?: return@run null
            missingId = 2131362866
            val itemRoomPassword = ViewLookup.findChildViewById(missingId, view) as WidgetSettingItem? ?: return@run null
            missingId = 2131362867
            val itemRoomTheme = ViewLookup.findChildViewById(missingId, view) as WidgetSettingItem? ?: return@run null
            missingId = 2131362825
            val itemSeatTheme = ViewLookup.findChildViewById(missingId, view) as WidgetSettingItem? ?: return@run null
            missingId = 2131363347
            // The divider lines are looked up as plain View, with no cast.
            val lineOperateRecord = ViewLookup.findChildViewById<View>(missingId, view) ?: return@run null
            missingId = 2131363348
            val lineRoomMembershipFee = ViewLookup.findChildViewById<View>(missingId, view) ?: return@run null
            missingId = 2131363349
            val lineRoomPassword = ViewLookup.findChildViewById<View>(missingId, view) ?: return@run null
            missingId = 2131364325
            val topBar = ViewLookup.findChildViewById(missingId, view) as VgoTopBar? ?: return@run null
            missingId = 2131365486
            val roomCover = ViewLookup.findChildViewById(missingId, view) as VImageView? ?: return@run null
            RoomSettingActivityBinding(
                view as LinearLayout, itemContainerCover, itemLuckyNumber, itemOperateRecord, itemRoomAction,
                itemRoomChatType, itemRoomMembershipFee, itemRoomMemo, itemRoomName, itemRoomPassword,
                itemRoomTheme, itemSeatTheme, lineOperateRecord, lineRoomMembershipFee, lineRoomPassword,
                topBar, roomCover
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        setContentView(binding.root)

        applyWindowInsets(binding.root)

        val str = intent?.getStringExtra("roomId")
        val pInfo = intent?.getParcelableExtra<RoomInfo>("roomInfo")

        // Either extra missing ends the screen here, before the view model receives any room data.
        if (str == null || pInfo == null) {
            finish()
            return
        }

        // Each hidden item is hidden together with its divider line, in three pairs.
        if (RoomState.isRestrictedMode()) {
            binding.itemRoomPassword.visibility = View.GONE
            binding.lineRoomPassword.visibility = View.GONE
            binding.itemRoomMembershipFee.visibility = View.GONE
            binding.lineRoomMembershipFee.visibility = View.GONE
            binding.itemOperateRecord.visibility = View.GONE
            binding.lineOperateRecord.visibility = View.GONE
        }

        // Both values are set before the fetch, postRoomInfo and refresh calls below.
        viewModel.roomId = str
        viewModel.roomInfo = pInfo
        // Runs in viewModelScope, so it is cancelled when the view model is cleared.
        CoroutineLauncher.launch(viewModel.viewModelScope) { allowIMTypeFetcher(viewModel, null) }
        viewModel.postRoomInfo()
        viewModel.refresh()

        // The fetch by roomId runs only when the room store reports an active room.
        if (RoomState.roomStore.isRoomActive()) viewModel.fetchRoomInfo(str, DispatchFunction0(7), ClickHandler(9))

        binding.itemRoomTheme.setOnSafeClickListener(RoomSettingClickListener(this, 0))
        binding.itemSeatTheme.setOnSafeClickListener(RoomSettingClickListener(this, 9))
        binding.itemRoomPassword.setOnSafeClickListener(RoomSettingClickListener(this, 10))

        // The safe-call chain passes null when roomInfo or roomConfig is null.
        binding.roomCover.loadWhenAttached(viewModel.roomInfo?.roomConfig?.roomFaceUrl, false, true)
        binding.itemContainerCover.setOnSafeClickListener(RoomSettingClickListener(this, 11))

        // These observers are registered after postRoomInfo. LiveData hands the latest value to an
        // observer once it becomes active, so a value posted above still reaches it.
        viewModel.roomInfoData.observe(this, ObserverAdapter(2, RoomSettingInfoBinder(binding, this)))
        viewModel.eventData.observe(this, ObserverAdapter(2, RoomSettingValueSetter(binding, 0)))
        viewModel.loadingData.observe(this, ObserverAdapter(2, RoomSettingInfoBinder(this, binding)))
        viewModel.errorData.observe(this, ObserverAdapter(2, RoomSettingValueSetter(binding, 1)))

        binding.itemRoomName.setOnSafeClickListener(RoomSettingClickListener(this, 1))
        binding.itemRoomMemo.setOnSafeClickListener(RoomSettingClickListener(this, 2))
        binding.itemLuckyNumber.setOnSafeClickListener(RoomSettingClickListener(this, 3))
        binding.itemRoomChatType.setOnSafeClickListener(RoomSettingClickListener(this, 6))
        binding.itemRoomMembershipFee.setOnSafeClickListener(RoomSettingClickListener(this, 7))
        binding.itemOperateRecord.setOnSafeClickListener(RoomSettingClickListener(this, 8))
        // Room action uses plain setOnClickListener rather than setOnSafeClickListener, with a
        // RoomControlClickListener.
        binding.itemRoomAction.setOnClickListener(RoomControlClickListener(10))
    }
}
