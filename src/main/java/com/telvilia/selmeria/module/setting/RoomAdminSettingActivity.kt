/*
 * Builds the admin room-settings screen from an inflated layout and wires it to a
 * RoomSettingViewModel. onCreate looks up five child views, in a fixed order, into a
 * RoomAdminSettingActivityBinding and fails fast if any is absent. It then starts a fetch job in
 * the view model's scope and observes two LiveData sources, the shared room state and
 * viewModel.imTypes, each through a RoomAdminImTypeUpdater. Finally it attaches click listeners to
 * the four setting items. binding must be assigned before getTopInsetView is used.
 */
package com.telvilia.selmeria.module.setting

import android.os.Bundle
import views.ViewLookup
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import coroutines.CoroutineLauncher
import app.image.BaseActivity
import app.ui.binding.RoomAdminSettingActivityBinding
import com.telvilia.widget.widget.item.WidgetSettingItem
import com.telvilia.widget.widget.topbar.VgoTopBar
import app.music.select.ClickHandler
import app.entry.ObserverAdapter
import app.chatroom.setting.RoomAdminImTypeUpdater
import app.chatroom.setting.RoomAdminSettingClickListener
import app.chatroom.setting.roomAllowIMTypeFetchJob
import kotlinx.coroutines.launch
import app.chatroom.setting.RoomSettingViewModel
import roomstate.RoomState
import app.view.setOnSafeClickListener

class RoomAdminSettingActivity : BaseActivity() {

    /**
     * Assigned once in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RoomAdminSettingActivityBinding
    /**
     * Created lazily on first access and scoped to this activity, so it outlives configuration
     * changes.
     */
    val viewModel by viewModels<RoomSettingViewModel>()

    override fun getTopInsetView(): View {
        return binding.topBar
    }

    companion object {
        const val defaultValue: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131559235, null, false)
        // missingId holds the id looked up last, reported if that view is absent
        var missingId = 2131362854
        // Returns null at the first failed lookup, which the elvis below turns into an exception.
        // Example: if the third lookup fails, missingId already holds the third id, and the
        // message names that resource.
        binding = run {
            val itemLuckyNumber = ViewLookup.findChildViewById(missingId, view) as WidgetSettingItem? ?: return@run null
            missingId = 2131362861
            val itemRestrictList = ViewLookup.findChildViewById(missingId, view) as WidgetSettingItem? ?: return@run null
            missingId = 2131362862
            val itemRoomChatType = ViewLookup.findChildViewById(missingId, view) as WidgetSettingItem? ?: return@run null
            missingId = 2131362825
            val itemSeatTheme = ViewLookup.findChildViewById(missingId, view) as WidgetSettingItem? ?: return@run null
            missingId = 2131364325
            val topBar = ViewLookup.findChildViewById(missingId, view) as VgoTopBar? ?: return@run null
            // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
            RoomAdminSettingActivityBinding(view as LinearLayout, itemLuckyNumber, itemRestrictList, itemRoomChatType, itemSeatTheme, topBar)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        setContentView(binding.root)

        applyWindowInsets(binding.root)

        // The job is tied to viewModelScope, so it is cancelled when the view model is cleared,
        // not when the activity is recreated.
        viewModel.viewModelScope.launch { roomAllowIMTypeFetchJob(viewModel, null) }

        // With this activity as LifecycleOwner, updates arrive only while it is started, and the
        // observer is removed on destroy.
        RoomState.roomStore.roomState.liveData.observe(this, ObserverAdapter(1, RoomAdminImTypeUpdater(binding, this)))

        viewModel.imTypes.observe(this, ObserverAdapter(1, RoomAdminImTypeUpdater(this, binding)))

        // The three items share one listener class and differ only by the integer passed to it.
        binding.itemSeatTheme.setOnSafeClickListener(RoomAdminSettingClickListener(this, 0))

        binding.itemLuckyNumber.setOnSafeClickListener(RoomAdminSettingClickListener(this, 1))

        binding.itemRoomChatType.setOnSafeClickListener(RoomAdminSettingClickListener(this, 2))

        // Restrict list uses a separate ClickHandler rather than RoomAdminSettingClickListener.
        binding.itemRestrictList.setOnSafeClickListener(ClickHandler(8))
    }
}
