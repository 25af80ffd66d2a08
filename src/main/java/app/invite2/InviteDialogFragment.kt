/*
 * Shows the invite dialog, where a user types an id, sees the matching user and can bind to them.
 * It also takes part in a priority dialog scheduler through IDialogTrigger. onViewCreated wires
 * the input, clear, search, event and bind controls and resets the UI to WAITING. The lookup
 * coroutine then stores its reply in searchResult and calls updateSearchState, which toggles views
 * and fills in user details through showFoundUser. The bind coroutine uses the activity-scoped
 * ThemeViewModel and dismisses the dialog, and onDismiss reports that dismissal to the registered
 * listener.
 */
package app.invite2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import app.binding2.FragmentInviteBinding
import app.country2.CountryIconNet
import app.country2.CountryIconRes
import app.dialog.PriorityDialogScheduler as DialogTriggerListener
import app.dialog.DialogTriggerProperty
import app.profile.ProfileCompletingDataSource
import search.MultiTextWatcher
import app.norsatia.ThemeViewModel
import store2.DispatchLambda
import app.treasurebox2.ViewActionHandler
import app.ui.base.BaseDialogFragment
import app.view.ViewUtils
import com.telvilia.appbase.repository.user.proto.CheckInviteIdResult
import com.telvilia.appbaseui.dialog.IDialogTrigger

class InviteDialogFragment : BaseDialogFragment<FragmentInviteBinding>(), IDialogTrigger {
    /**
     * Scoped to the host activity, so this ThemeViewModel instance is shared with other fragments
     * of that activity; UseInviteIdCoroutine posts reward results into it.
     */
    val viewModel: ThemeViewModel by activityViewModels()
    /**
     * Written by CheckInviteIdCoroutine: it holds the reply when a user with a nickname was found
     * and null on no match, while a failed request leaves it unchanged.
     */
    var searchResult: CheckInviteIdResult? = null
    private var dismissCallback: DialogTriggerListener? = null
    /**
     * One instance is kept for the fragment's life, so the showing flag set by trigger() stays on
     * the object that getPriority() returns.
     */
    private val dialogConfig: DialogTriggerProperty = DialogTriggerProperty(5, 9)

    override fun getPriority(): DialogTriggerProperty = dialogConfig

    override fun isShowing(): Boolean = showDialogIfReady("MyInvitationsDialog")

    override fun canTrigger(): Boolean = false

    override fun getDimAmount(): Float? = 0.6f

    override fun setOnTriggerListener(listener: DialogTriggerListener?) {
        dismissCallback = listener
    }

    /**
     * Returns the listener stored by setOnTriggerListener, the same one onDismiss notifies.
     */
    override fun getProperty(): DialogTriggerListener? = dismissCallback

    override fun trigger() {
        getPriority().showing = true
    }

    override fun getWidthRatio(): Float? = 0.92f

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInviteBinding {
        val binding = FragmentInviteBinding.inflate(inflater, container, false)
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding may be null here; listeners are attached only when it exists, while
        // updateSearchState below does its own null check and returns early.
        val binding = this.binding
        if (binding != null) {
            binding.etSearchInput.addTextChangedListener(MultiTextWatcher(13, binding))
            ViewUtils.setOnSafeClickListener(binding.ivClear, DispatchLambda(25, binding))
            ViewUtils.setOnSafeClickListener(binding.tvSearch, ViewActionHandler(binding, 6, this))
            ViewUtils.setOnSafeClickListener(binding.tvInviteEvent, ProfileCompletingDataSource(10))
            ViewUtils.setOnSafeClickListener(binding.tvBinding, DispatchLambda(26, this))
        }
        // Every new view starts in WAITING, with the bind control disabled until a search finds a
        // user.
        updateSearchState(SearchState.WAITING, null)
        Analytics.logEvent("m_invite_fallback_show")
    }

    private fun showFoundUser(result: CheckInviteIdResult) {
        val binding = this.binding ?: return
        binding.avatar.loadWhenAttached(result.userFaceImage, false, true)
        binding.tvName.setText(result.userNickName)
        // Shows the short id with a prefix, so a userShortId of 4821 becomes "ID: 4821".
        binding.tvUserId.setText("ID: ${result.userShortId}")
        val countryCode = result.countryCode
        // Without a country code, the flag view keeps whatever it showed before.
        if (countryCode != null) {
            val view = binding.vivCountry
            val resource = androidx.privacysandbox.ads.adservices.java.internal.a_2.i(view, "getContext(...)", countryCode, false)
            // The icon is either a local resource or a URL; any other result leaves the flag
            // unchanged.
            when (resource) {
                is CountryIconRes -> view.setActualImageResource(resource.res)
                is CountryIconNet -> view.setImageURI(resource.url)
            }
        }
    }

    fun logSearchResult(success: Boolean) {
        val event = AnalyticsEvent("m_invite_id_search_result", 7)
        // The type field is "0" for a found user and "1" for no match.
        event.putString("type", if (success) "0" else "1")
        Analytics.logEvent(event)
    }

    fun logBindRelation(success: Boolean) {
        val event = AnalyticsEvent("m_invite_bind_relation", 7)
        // Uses the same encoding as the search event: "0" when binding succeeded and "1" when it
        // failed.
        event.putString("type", if (success) "0" else "1")
        Analytics.logEvent(event)
    }

    fun updateSearchState(state: SearchState, result: CheckInviteIdResult?) {
        val b = this.binding
        if (b == null) return
        // Views use Android visibility codes, 0 for shown and 8 for gone. WAITING and NO_MATCH
        // differ only in the status text, and both clear the avatar and tip and disable tvBinding.
        when (state) {
            SearchState.WAITING -> {
                b.avatar.setImageURI(null as String?)
                b.tvStatus.setVisibility(0)
                b.tvStatus.setText(2131887141)
                b.tvName.setVisibility(8)
                b.vivCountry.setVisibility(8)
                b.tvUserId.setVisibility(8)
                b.tvInviteId.setVisibility(8)
                b.tvBinding.setEnabled(false)
                b.tvFoundTip.setText(null as CharSequence?)
            }
            SearchState.FOUND_BY_INVITE_ID -> {
                b.tvStatus.setVisibility(8)
                b.tvName.setVisibility(0)
                b.vivCountry.setVisibility(0)
                b.tvUserId.setVisibility(0)
                b.tvInviteId.setVisibility(8)
                b.tvBinding.setEnabled(true)
                b.tvFoundTip.setText(2131887128)
                // With a null result, the user views become visible but keep whatever they last
                // showed.
                if (result != null) showFoundUser(result)
            }
            SearchState.FOUND_BY_USER_ID -> {
                b.tvStatus.setVisibility(8)
                b.tvName.setVisibility(0)
                b.vivCountry.setVisibility(0)
                b.tvUserId.setVisibility(0)
                // Here the match came from a user id, so the user's invite id is also shown, built
                // as a prefix string followed by result.inviteId.
                b.tvInviteId.setVisibility(0)
                b.tvBinding.setEnabled(true)
                b.tvFoundTip.setText(2131887129)
                if (result != null) {
                    showFoundUser(result)
                    b.tvInviteId.setText("${getString(2131887130)}${result.inviteId}")
                }
            }
            SearchState.NO_MATCH -> {
                b.avatar.setImageURI(null as String?)
                b.tvStatus.setVisibility(0)
                b.tvStatus.setText(2131887133)
                b.tvName.setVisibility(8)
                b.vivCountry.setVisibility(8)
                b.tvUserId.setVisibility(8)
                b.tvInviteId.setVisibility(8)
                b.tvBinding.setEnabled(false)
                b.tvFoundTip.setText(null as CharSequence?)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal; nothing happens if no listener was set.
        dismissCallback?.onCurrentDismissed()
    }
}
