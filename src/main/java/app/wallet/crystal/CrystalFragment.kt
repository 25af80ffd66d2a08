/*
 * Shows the user's crystal balance and four actions for earning or spending crystals.
 * createBinding inflates the layout and looks up each required child, failing at once with the
 * missing resource's name. onViewCreated then asks the repository to refresh, shows the cached
 * balance, and keeps the text updated from the balance LiveData for the life of the view. Each
 * icon forwards its click to its row so both share one handler, and the game row also finishes the
 * activity and runs an optional static callback.
 */
package app.wallet.crystal

import app.ui.base.BaseFragmentV1
import views.ViewLookup
import chat.ChatActivityMethodReference
import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.telvilia.vgo.R
import app.wallet2.DiaEntry
import app.wallet2.DiaRepository
import app.profile.ProfileCompletingDataSource
import app.adapter3.FunctionObserver
import app.binding2.WalletCrystalBinding
import app.view.setOnSafeClickListener

class CrystalFragment : BaseFragmentV1<WalletCrystalBinding>() {

    /**
     * Every required view must exist, or a NullPointerException naming its resource is thrown. Two
     * ids are only checked for presence and are not handed to the binding, and the root must be a
     * ScrollView.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): WalletCrystalBinding {
        // attachToRoot is false, so the parent only supplies layout params here.
        val root = inflater.inflate(R.layout.wallet_crystal, parent, false)
        val id = R.id.item_get_daily
        // Each lookup is checked before the cast, so a missing view is reported by its resource
        // name rather than as a failed cast.
        val itemGetDaily1 = ViewLookup.findChildViewById<View>(id, root)
        if (itemGetDaily1 == null) {
            val missingId = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val itemGetDaily = itemGetDaily1 as LinearLayout
        val id2 = R.id.item_get_game
        val itemGetGame1 = ViewLookup.findChildViewById<View>(id2, root)
        if (itemGetGame1 == null) {
            val missingId = root.resources.getResourceName(id2)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val itemGetGame = itemGetGame1 as LinearLayout
        val id3 = R.id.item_use_draw
        val itemUseDraw1 = ViewLookup.findChildViewById<View>(id3, root)
        if (itemUseDraw1 == null) {
            val missingId = root.resources.getResourceName(id3)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val itemUseDraw = itemUseDraw1 as LinearLayout
        val id4 = 2131362831
        if (ViewLookup.findChildViewById(id4, root) as LinearLayout? == null) {
            val missingId = root.resources.getResourceName(id4)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val id5 = R.id.item_use_store
        val itemUseStore1 = ViewLookup.findChildViewById<View>(id5, root)
        if (itemUseStore1 == null) {
            val missingId = root.resources.getResourceName(id5)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val itemUseStore = itemUseStore1 as LinearLayout
        val id6 = R.id.iv_get_daily
        val ivGetDaily1 = ViewLookup.findChildViewById<View>(id6, root)
        if (ivGetDaily1 == null) {
            val missingId = root.resources.getResourceName(id6)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val ivGetDaily = ivGetDaily1 as ImageView
        val id7 = R.id.iv_get_game
        val ivGetGame1 = ViewLookup.findChildViewById<View>(id7, root)
        if (ivGetGame1 == null) {
            val missingId = root.resources.getResourceName(id7)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val ivGetGame = ivGetGame1 as ImageView
        val id8 = R.id.iv_use_draw
        val ivUseDraw1 = ViewLookup.findChildViewById<View>(id8, root)
        if (ivUseDraw1 == null) {
            val missingId = root.resources.getResourceName(id8)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val ivUseDraw = ivUseDraw1 as ImageView
        val id9 = 2131363300
        if (ViewLookup.findChildViewById(id9, root) as ImageView? == null) {
            val missingId = root.resources.getResourceName(id9)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val id10 = R.id.iv_use_store
        val ivUseStore1 = ViewLookup.findChildViewById<View>(id10, root)
        if (ivUseStore1 == null) {
            val missingId = root.resources.getResourceName(id10)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val ivUseStore = ivUseStore1 as ImageView
        val id11 = R.id.tv_crystal
        val tvCrystal1 = ViewLookup.findChildViewById<View>(id11, root)
        if (tvCrystal1 == null) {
            val missingId = root.resources.getResourceName(id11)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val tvCrystal = tvCrystal1 as TextView
        return WalletCrystalBinding(root as ScrollView, itemGetDaily, itemGetGame, itemUseDraw, itemUseStore, ivGetDaily, ivGetGame, ivUseDraw, ivUseStore, tvCrystal)
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ) {
        super.onViewCreated(view, bundle)
        // The refresh is requested before the current value is read, so the cached balance shows
        // at once and any newer one arrives through the observer.
        DiaRepository.refresh()
        val liveData = DiaRepository.balance
        val diaEntry = liveData.value
        if (diaEntry != null) {
            val binding = this.binding
            if (binding != null) {
                binding.tvCrystal.text = diaEntry.crystals.toString()
            }
        }
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. A null entry
        // leaves the last shown balance unchanged.
        liveData.observe(viewLifecycleOwner, FunctionObserver<DiaEntry> {
            if (it == null) {
                return@FunctionObserver Unit
            }
            this.binding?.tvCrystal?.text = it.crystals.toString()
        })
        val binding = this.binding
        // Without a binding, no click handlers are attached.
        binding ?: return
        binding.itemGetDaily.setOnSafeClickListener(ProfileCompletingDataSource(23))
        // Tapping the icon replays the row's click, so the icon and the row share one handler.
        binding.ivGetDaily.setOnSafeClickListener { binding.itemGetDaily.performClick() }
        // The host activity finishes first, then the static onCrystalJump callback runs if it is
        // set, and finally the event is logged with type 1.
        binding.itemGetGame.setOnSafeClickListener {
            activity?.finish()
            onCrystalJump?.invoke()
            Analytics.logEvent("wallet_crystal_jump", "type", "1")
        }
        binding.ivGetGame.setOnSafeClickListener { binding.itemGetGame.performClick() }
        binding.itemUseStore.setOnSafeClickListener(ProfileCompletingDataSource(24))
        binding.ivUseStore.setOnSafeClickListener { binding.itemUseStore.performClick() }
        binding.itemUseDraw.setOnSafeClickListener(ProfileCompletingDataSource(25))
        binding.ivUseDraw.setOnSafeClickListener { binding.itemUseDraw.performClick() }
    }

    companion object {
        /**
         * Shared by every instance through the companion object. When it is null, the game row
         * still finishes the activity but skips the jump.
         */
        var onCrystalJump: ChatActivityMethodReference? = null
    }
}
