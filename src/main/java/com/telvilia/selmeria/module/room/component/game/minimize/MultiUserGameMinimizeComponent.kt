/*
 * Drives the room side-bar icon that stands in for a minimized multi-user game. The
 * activity-scoped MultipleUserGameViewModel supplies game info. onMinimizeClick and a tap on the
 * icon both go through setMinimized. That method shows the icon with the game's icon URL only
 * while a game is running and hides it otherwise. An observer on the game info, bound to the
 * fragment's view lifecycle, calls setMinimized(false) once the game is no longer running, so the
 * icon is hidden when the game ends.
 */
package com.telvilia.selmeria.module.room.component.game.minimize

import app.ui.dispatch3.AnalyticsEvent
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelLazy
import com.telvilia.selmeria.module.game.MultipleUserGameViewModel
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.game.GameComponentInterface
import com.telvilia.utils.component.EventListenerOwner
import com.telvilia.widget.widget.view.VImageView
import app.listener.ListenerRegistry
import app.log.LogUtil
import app.view.setOnSafeClickListener

/**
 * 聊天室右侧边栏，最小化游戏组件
 */
class MultiUserGameMinimizeComponent(
    activity: FragmentActivity,
    fragment: ChatRoomFragment,
    val sideBarIcon: VImageView
) : LifecycleObserver, EventListenerOwner<GameComponentInterface> {
    /**
     * Scoped to the activity's ViewModelStore, so this instance is shared with other components of
     * the same activity rather than tied to the fragment.
     */
    private val viewModelLazy: Lazy<MultipleUserGameViewModel> =
        ViewModelLazy(
            MultipleUserGameViewModel::class,
            { activity.viewModelStore },
            { activity.defaultViewModelProviderFactory },
            { activity.defaultViewModelCreationExtras }
        )

    init {
        viewModel.gameInfoLiveData.observe(fragment.viewLifecycleOwner) { gameInfo ->
            val running = gameInfo?.isGameRunning == true
            if (!running) {
                // 游戏结束
                setMinimized(false)
            }
        }
        // Tapping the side-bar icon restores the game, which hides the icon again.
        sideBarIcon.setOnSafeClickListener {
            setMinimized(false)
        }
    }

    /**
     * Holds the last value passed to setMinimized. The setter's JVM name keeps it from clashing
     * with the setMinimized(Boolean) method on the JVM.
     */
    @set:JvmName("setMinimizedValue") var isMinimized: Boolean = false

    val interceptorHelper = ListenerRegistry<GameComponentInterface>()

    /** The game components told about minimizing, as the room screen names [interceptorHelper]. */
    val listeners: ListenerRegistry<GameComponentInterface>
        get() = interceptorHelper

    val viewModel: MultipleUserGameViewModel
        get() {
            return viewModelLazy.value
        }

    /**
     * 点击最小化
     */
    fun onMinimizeClick() {
        setMinimized(true)

        // The type and thirdGameType of the game are attached only when create info is present.
        // The event is reported either way.
        val analyticsEvent = AnalyticsEvent("mu_game_minimize", 7)
        val gameInfo = viewModel.gameInfoLiveData.value
        val createInfo = gameInfo?.createInfo
        if (createInfo != null) {
            analyticsEvent.putString("code", createInfo.type.toString())
            analyticsEvent.putString("pStr0", createInfo.thirdGameType.toString())
        }
        analyticsEvent.report()
    }

    /**
     * 最小化/退出最小化 逻辑
     */
    fun setMinimized(minimizeGame: Boolean) {
        LogUtil.info("MultiUserGame", "[MultiUserGameMinimizeComponent] minimizeGame:$minimizeGame")
        // Read at call time rather than taken from a cached flag, so minimizing a game that has
        // already ended just hides the icon.
        val isGameRunning = viewModel.gameInfoLiveData.value?.isGameRunning == true
        sideBarIcon.apply {
            // Example: setMinimized(true) with a running game shows the icon. setMinimized(true)
            // after the game stopped hides it, yet isMinimized still becomes true.
            if (minimizeGame && isGameRunning) {
                isVisible = true
                setImageURI(viewModel.gameInfoLiveData.value?.createInfo?.iconUrl)
            } else {
                isGone = true
            }
        }
        isMinimized = minimizeGame
    }
}
