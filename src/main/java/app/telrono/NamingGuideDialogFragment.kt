/*
 * Shows a dialog that guides naming a gift. It binds a fixed set of child views, sizes and styles
 * the dialog window, and connects ViewModel LiveData to NamingGuideCallback instances that update
 * those views. The gift comes from the "gift" fragment argument and is posted to the naming
 * ViewModel. For an unlit gift viewed by another user, a coroutine queries the count already
 * given. The binding exists only between onCreateView and onDestroyView, and the callbacks read it
 * through this fragment each time.
 */
package app.telrono

import app.login.LocalUserRepository
import views.ViewLookup
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import bindings.NamingGuideDialogBinding
import com.telvilia.appbase.repository.gift.proto.NamedGiftSummary
import com.telvilia.appbase.repository.user.proto.UserDto
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import giftcallbacks.TelroNoResultListener
import app.calculator.ObserverFunctionAdapter
import app.chatroom.newusergift.ViewModelStoreSupplier
import app.view.ViewUtils
import prinolia.UserInfoViewModel
import kotlinx.coroutines.launch
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy

class NamingGuideDialogFragment : DialogFragment() {

    /**
     * Null outside the view lifecycle, so every reader has to null-check it.
     */
    var binding: NamingGuideDialogBinding? = null

    /**
     * The store comes from ViewModelStoreSupplier, given kind 27 and a ViewModelOwnerCallback of
     * kind 2, which returns this fragment.
     */
    val namingViewModel: PayFromAccountViewModel by createViewModelLazy(PayFromAccountViewModel::class, { ViewModelStoreSupplier(27, ViewModelOwnerCallback(2, this)).invoke() as ViewModelStore })

    /**
     * The store and the factory both come from the host activity (kinds 0 and 1), so this
     * ViewModel is shared with the activity. requireActivity throws if the fragment is not
     * attached when the property is first read.
     */
    val userInfoViewModel: UserInfoViewModel by createViewModelLazy(UserInfoViewModel::class, { ViewModelOwnerCallback(0, this).invoke() as ViewModelStore }, factoryProducer = { ViewModelOwnerCallback(1, this).invoke() as ViewModelProvider.Factory })

    /**
     * Receives true after a successful send and false for results 1 and 2; it may stay null.
     */
    var resultCallback: TelroNoResultListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching. The root has to be a ConstraintLayout, because it is cast to
        // one below.
        val view = inflater.inflate(2131558667, container, false)
        // Id of the required child view that is checked next
        var missingId = 2131362105
        // Each lookup first stores its id in missingId, so the first missing view is the one named
        // in the exception below. On success, the block returns the root early and the throw is
        // never reached. Several views are only checked for presence and are not kept in the
        // binding.
        run {
            if (ViewLookup.findChildViewById(2131362105, view) as ConstraintLayout? == null) return@run
            missingId = 2131362132
            val lockedLayout = ViewLookup.findChildViewById(2131362132, view) as ConstraintLayout? ?: return@run
            missingId = 2131362608
            if (ViewLookup.findChildViewById(2131362608, view) as FrameLayout? == null) return@run
            missingId = 2131362999
            if (ViewLookup.findChildViewById(2131362999, view) as ImageView? == null) return@run
            missingId = 2131363070
            if (ViewLookup.findChildViewById(2131363070, view) as ImageView? == null) return@run
            missingId = 2131363393
            if (ViewLookup.findChildViewById(2131363393, view) as LinearLayout? == null) return@run
            missingId = 2131363482
            val unlockedLayout = ViewLookup.findChildViewById(2131363482, view) as LinearLayout? ?: return@run
            missingId = 2131363543
            val giftContainer = ViewLookup.findChildViewById(2131363543, view) as LinearLayout? ?: return@run
            // If the root is of another type, this cast throws ClassCastException rather than the
            // missing-view error.
            val rootLayout = view as ConstraintLayout
            missingId = 2131364696
            val countText = ViewLookup.findChildViewById(2131364696, view) as TextView? ?: return@run
            missingId = 2131364804
            val priceText = ViewLookup.findChildViewById(2131364804, view) as TextView? ?: return@run
            missingId = 2131364883
            val nicknameText = ViewLookup.findChildViewById(2131364883, view) as TextView? ?: return@run
            missingId = 2131365003
            val actionText = ViewLookup.findChildViewById(2131365003, view) as TextView? ?: return@run
            missingId = 2131365087
            val actionButton = ViewLookup.findChildViewById(2131365087, view) as TextView? ?: return@run
            missingId = 2131365312
            val avatar = ViewLookup.findChildViewById(2131365312, view) as VAvatar? ?: return@run
            missingId = 2131365441
            val giftIcon = ViewLookup.findChildViewById(2131365441, view) as VImageView? ?: return@run
            // rootLayout fills two slots of the binding.
            binding = NamingGuideDialogBinding(
                rootLayout, lockedLayout,
                unlockedLayout,
                giftContainer,
                rootLayout,
                countText,
                priceText,
                nicknameText,
                actionText,
                actionButton,
                avatar,
                giftIcon,
                3,
            )
            // Requests Window.FEATURE_NO_TITLE, which has to happen before the dialog's content is
            // set.
            dialog?.requestWindowFeature(1)
            // A transparent window background plus a custom window animation style.
            dialog?.getWindow()?.also { dialogWindow ->

                dialogWindow.setBackgroundDrawable(ColorDrawable(0))
                dialogWindow.setWindowAnimations(2131951856)

            }
            return binding!!.root
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that callbacks running after the view is gone skip their work instead of
        // touching dead views.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Width -1 is MATCH_PARENT. The attributes are assigned back so the window applies the new
        // width, and this is done in onStart because the dialog window exists by then.
        dialog?.getWindow()?.also { dialogWindow ->

            dialogWindow.attributes?.also { layoutParams ->
                layoutParams.width = -1
                dialog
                    ?.window
                    ?.attributes = layoutParams
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The three observers use kinds 1, 2 and 3 and are tied to viewLifecycleOwner, so they are
        // removed along with the view.
        namingViewModel.giftSummary.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(22, NamingGuideCallback(1, this))
        )
        namingViewModel.currentGiftCount.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(22, NamingGuideCallback(2, this))
        )
        namingViewModel.eventResult.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(22, NamingGuideCallback(3, this))
        )
        // Without a "gift" argument or a user id, nothing is posted or queried.
        arguments?.let { arguments ->
            val gift1 = arguments.getParcelable<NamedGiftSummary>("gift")
            return@let gift1
        }?.let { gift ->
            userInfoViewModel.userId?.also { userId ->
                val uid = userId.toLong()
                namingViewModel.selectedGift.postValue(gift)
                // The count query runs only for an unlit gift that has a gift code, and only when
                // the viewed user id differs from the current uid.
                if (gift.isLightUp
                    || uid == LocalUserRepository.getCurrentUid()) {
                } else {
                    // Launched in the ViewModel's scope, so the query is not tied to this view but
                    // is cancelled together with the ViewModel.
                    gift.giftCode?.also { giftCode ->
                        namingViewModel.viewModelScope.launch { queryNamingGiftCountCoroutine(uid, giftCode, namingViewModel) }
                    }
                }
            }
        }
        // Tapping anywhere on the root dismisses the dialog through kind 0.
        binding
            ?.also { binding ->
                ViewUtils.setOnSafeClickListener(binding.root, NamingGuideCallback(0, this))
            }
    }

    /**
     * Compares the loaded user's id with the current uid; while userInfo has no value, the left
     * side is null.
     */
    fun isCurrentUserGift(): Boolean {
        val user: UserDto? = userInfoViewModel.userInfo.value
        return user?.id == LocalUserRepository.getCurrentUid()
    }
}
