package com.telvilia.vgo.module.game.match

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import adapter.ClickableListAdapter
import app.chatroom.newusergift.ViewModelStoreSupplier
import app.gamematch.GameMatchLambda
import app.gamematch.GameMatchViewModel
import app.norrelor.ViewActionLambda
import app.result.LazyFactory
import app.ui.base.BaseFragmentV1
import app.view.setOnSafeClickListener
import app.wallet2.DiaRepository
import binding.FragmentListener
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameSimpleDefinition
import com.telvilia.vgo.module.game.GameCenterActivity
import com.telvilia.vgo.module.home.component.MatchGameComponent
import java.lang.ref.WeakReference

/**
 * The game match part of the game center: the balance, the games that can be matched, the top
 * three players of the game ranking, and the match flow ([matchGameComponent]).
 */
class GameMatchFragment : BaseFragmentV1<GameMatchBinding>() {

    val viewModel: GameMatchViewModel by LazyFactory.createViewModelLazy(
        this,
        GameMatchViewModel::class,
        ViewModelStoreSupplier(15, ViewModelStoreSupplier(14, this)),
        null
    )

    val adapter = ClickableListAdapter(ClickableListAdapter.TYPE_GAME).apply {
        listener = FragmentListener(this@GameMatchFragment)
    }

    lateinit var matchGameComponent: MatchGameComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        matchGameComponent = MatchGameComponent(WeakReference(requireContext()), viewModel.viewModelScope, this, this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GameMatchBinding =
        GameMatchBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            rvGames.layoutManager = GridLayoutManager(requireContext(), 4)
            rvGames.adapter = adapter
        }
        DiaRepository.balance.observe(viewLifecycleOwner, GameMatchLambda(this, 0)::invoke)
        viewModel.gameDefinitionsLiveData.observe(viewLifecycleOwner, GameMatchLambda(this, 1)::invoke)
        viewModel.rankUserLiveData.observe(viewLifecycleOwner, GameMatchLambda(this, 3)::invoke)
        viewModel.refresh()
    }

    /**
     * Shows [button] when [game] offers the match mode [modeType] (1 quick, 2 classic); a tap
     * starts a match of the game, as a tap on its row does.
     */
    fun bindGameButton(button: FrameLayout, game: MultipleUserGameSimpleDefinition, modeType: Int) {
        val offered = game.modeGameCurrencyFees?.any { it.modeType == modeType } ?: false
        button.visibility = if (offered) View.VISIBLE else View.GONE
        button.setOnSafeClickListener(ViewActionLambda(adapter, 2, game))
    }

    companion object {
        /** Opens the game center, which holds the match screen. */
        fun start(context: Context) {
            context.startActivity(Intent(context, GameCenterActivity::class.java))
        }
    }
}
