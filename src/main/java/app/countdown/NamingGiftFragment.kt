/*
 * Shows a user's naming gifts in two lists: a three-column grid fed by `giftAdapter` and a
 * horizontal row fed by `countdownAdapter`. Below them are a rules page loaded from `webUrl` and a
 * layout visible only to the page's owner. View-model data reaches the views through
 * `NamingObserver` instances, numbered 0 to 3. Countdown timers that holders start are gathered in
 * each adapter's `selectedGift` and are cancelled when the view is destroyed. `targetTime` is set
 * from the `uid` argument before `start()`, because the loader dereferences it.
 */
package app.countdown

import android.graphics.Color
import app.countdown.DelayedTask as NamingGiftTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.NamingGiftBinding
import app.config.UrlConfig
import app.login.LocalUserRepository
import app.syvidor.edit.GiftAdapter
import app.state2.RankItemDecoration
import app.webcache.DelegatingCallback
import app.medal.profile.MedalCountDownTimer

class NamingGiftFragment : Fragment() {
    lateinit var binding: NamingGiftBinding
    val viewModel: CountdownViewModel by viewModels()
    val giftAdapter = GiftAdapter(2)
    val countdownAdapter = GiftAdapter(2)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(2131558697, container, false)
        binding = NamingGiftBinding.bind(root)
        return root
    }

    /**
     * Holders still on screen are not recycled when the view goes away, so their timers are
     * cancelled here and both collections are emptied.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        giftAdapter.run {
            (selectedGift as MutableCollection<MedalCountDownTimer>).run {
                forEach { it.cancel() }
                clear()
            }
        }
        countdownAdapter.run {
            (selectedGift as MutableCollection<MedalCountDownTimer>).run {
                forEach { it.cancel() }
                clear()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The page view gets the fragment's resume and pause, so it follows the fragment's
        // lifecycle.
        binding.negativeListener.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.negativeListener.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val callback = DelegatingCallback(this)
        binding.message.initMagicGridView(callback, giftAdapter)
        binding.tips.initRowView(countdownAdapter)
        // Rows in the horizontal list that scroll out of use cancel their timers through
        // `onRecycled`.
        binding.tips.addRecyclerListener(RecycledViewListener())
        // Only shown when the page belongs to the current user
        if (arguments?.getLong("uid") == LocalUserRepository.getCurrentUid()) {
            binding.ownerLayout.visibility = View.VISIBLE
        } else {
            binding.ownerLayout.visibility = View.GONE
        }
        // A pull-to-refresh reloads through the view model. The refresh indicator is finished by
        // the observer with id 3.
        binding.positiveText.setOnRefreshListener { viewModel.start() }
        binding.negativeListener.run {
            setBackgroundColor(Color.TRANSPARENT)
            loadUrl(webUrl)
        }
        binding.title.post(NamingGiftTask(0, this))

        viewModel.run {
            time.observe(viewLifecycleOwner, Observer(NamingObserver(this@NamingGiftFragment, 0)))
            status.observe(viewLifecycleOwner, Observer(NamingObserver(this@NamingGiftFragment, 1)))
            result.observe(viewLifecycleOwner, Observer(NamingObserver(this@NamingGiftFragment, 2)))
            event.observe(viewLifecycleOwner, Observer(NamingObserver(this@NamingGiftFragment, 3)))

            // The `uid` argument doubles as the request target here. It is assigned before
            // `start()` because `loadNamingGifts` requires it to be non-null.
            targetTime = arguments?.getLong("uid")
            start()
        }
    }

    fun RecyclerView.initMagicGridView(callback: DelegatingCallback, gridAdapter: GiftAdapter) {
        this.run {
            setHasFixedSize(true)
            // Three columns, so the grid items are laid out in rows of three.
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(RankItemDecoration(2))
            adapter = gridAdapter
            gridAdapter.run {
                this.callback = callback
                // Only the grid adapter gets the `DelegatingCallback` that `GiftClickListener`
                // calls.
                reorderable = false
            }
        }
    }

    fun RecyclerView.initRowView(rowAdapter: GiftAdapter) = run {
        this.run {
            setHasFixedSize(true)
            // Orientation 0 is horizontal and not reversed, so the gifts scroll sideways.
            setLayoutManager(LinearLayoutManager(getContext(), 0, false))
            addItemDecoration(RankItemDecoration(3))
            setAdapter(rowAdapter)
            rowAdapter.run {
                reorderable = true
            }
        }
    }

    companion object {
        const val TAG = "NamingGiftFragment"
        /**
         * Built once, from the rules base URL with "2" appended.
         */
        val webUrl = UrlConfig.cNamingGiftRuleUrl + "2"
    }
}
