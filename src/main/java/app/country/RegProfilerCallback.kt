/*
 * Handles every event of the registration profile screen from one callable, with the branch fixed
 * by the integer action given at construction. Click actions come in as a View: avatar, a generic
 * click, random nickname and submit. The other actions come in as observed values: a nickname
 * string, a loading flag, the one-shot registration outcome, an uploaded image URL, a default or
 * hot country, and the country list. Action 2 creates a second callback with action 4, so the
 * fetched nickname comes back through this class. Action 9 builds radio buttons whose clicks go on
 * to ClickHandler, and the registration outcome either opens MainActivity or turns the error into
 * a toast or snackbar.
 */
package app.country

import analytics.Analytics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.country.model.CountryInfo
import com.telvilia.appbase.repository.user.proto.UserInfoModifyResult
import com.telvilia.vgo.MainActivity
import app.ui2.DialogHelper
import app.event.Event
import app.listeners.ClickHandler
import app.log.LogUtil
import app.net.error.ErrorResult
import app.net.error.Failure
import app.country2.CountryIconRes
import app.country2.CountryRepository
import app.appsflyer.AppState
import app.trace.EventName
import app.trace.UserBehaviorTrace
import app.util2.AppUtils

/**
 * arg is cast to the type the chosen action expects (View, String, Boolean, Event, CountryInfo or
 * List), so a value of another type makes the cast throw ClassCastException. Any action outside 0
 * to 10 falls to the last branch, which treats arg as a Boolean.
 */
class RegProfilerCallback(val profilerFragment: RegProfileFragment, val action: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (action) {
            0 -> {
                val view = arg as View
                profilerFragment.onAvatarClick()
            }
            1 -> {
                val view = arg as View
                RegProfileFragment.handleClick(profilerFragment, view)
            }
            2 -> {
                val view = arg as View
                val viewModel = profilerFragment.viewModel
                val scene = UserBehaviorTrace.buildUploadPackage(EventName.ClickRandomNickname)
                // The result handler is a new callback with action 4, so the fetched nickname
                // re-enters this class and is written into tvNickname.
                viewModel.fetchRandomNickname(scene, RegProfilerCallback(profilerFragment, 4))
                Analytics.logEvent("regist_random_nickname_click")
            }
            3 -> {
                val view = arg as View
                val viewModel = profilerFragment.viewModel
                // The dialog appears at most once while needConfirm is true, because the flag is
                // cleared before the dialog is shown, so the next submit click goes straight to
                // submitProfile. Without pending data, the dialog is skipped entirely.
                if (AppState.pendingData != null && viewModel.needConfirm) {
                    viewModel.needConfirm = false
                    val context = view.context
                    val title = profilerFragment.getString(2131886545)
                    val content = profilerFragment.getString(2131887722)
                    // The dialog's outcome is handled by RegProfilerDialogCallback with action 1
                    // instead of submitting here.
                    DialogHelper.showMessageDialog(
                        context,
                        title,
                        content,
                        false,
                        0,
                        RegProfilerDialogCallback(profilerFragment, 1)
                    )
                } else {
                    RegProfileFragment.submitProfile(profilerFragment)
                }
            }
            4 -> {
                val nickname = arg as String
                profilerFragment.binding?.tvNickname?.text = nickname
            }
            5 -> {
                val loading = arg as Boolean
                profilerFragment.refreshSubmitState()
            }
            6 -> {
                val logRegisterSuc = arg as Event<Pair<Boolean, ErrorResult?>>
                val pair = logRegisterSuc.getContentIfNotHandled()
                // A null content skips all handling, including hiding the loading indicator.
                if (pair != null) {
                    profilerFragment.hideLoading()
                    if (pair.first) {
                        // Registration type code reported with the success event
                        val type = when (profilerFragment.authType) {
                            "facebook" -> "1"
                            "phone" -> "0"
                            "google" -> "2"
                            else -> null
                        }
                        // An authType outside the three known values logs no register_suc event,
                        // but navigation below still runs.
                        if (type != null) {
                            Analytics.logEvent("register_suc", "type", type)
                        }
                        val activity = profilerFragment.activity
                        // With no attached activity, the back-stack clear, the MainActivity start
                        // and all the go_main_view events are skipped.
                        if (activity != null) {
                            val fragmentManager = profilerFragment.parentFragmentManager
                            // Popping after state is saved throws IllegalStateException, so the
                            // stack is only cleared when that is allowed. With a null name and
                            // POP_BACK_STACK_INCLUSIVE, every entry is popped. MainActivity starts
                            // in either case.
                            if (!fragmentManager.isStateSaved) {
                                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                            }
                            MainActivity.start(activity)
                            when (profilerFragment.authType) {
                                "facebook" -> {
                                    Analytics.logLogin("facebook")
                                    Analytics.logEvent("login_facebook_go_main_view")
                                }
                                "phone" -> {
                                    val loginType = profilerFragment.phoneLoginType
                                    // Only phone login types 1 and 2 get a specific event; any
                                    // other value logs just the general login_go_main_view below.
                                    if (loginType == 1) {
                                        Analytics.logEvent("login_phone_pwd_go_main_view")
                                    } else if (loginType == 2) {
                                        Analytics.logEvent("login_phone_sms_go_main_view")
                                    }
                                }
                                "google" -> {
                                    Analytics.logEvent("login_google_go_main_view")
                                }
                                else -> {
                                    LogUtil.warn("RegProfilerFragment", "authType is new, need report here")
                                }
                            }
                            Analytics.logEvent("login_go_main_view")
                        }
                    } else {
                        // A failure whose second value is null shows nothing; only the loading
                        // indicator has been hidden.
                        val result = pair.second
                        if (result != null) {
                            if (result is Failure) {
                                val code = result.code
                                // Four codes get dedicated messages. Every other Failure code is
                                // formatted into a generic string and shown as a snackbar.
                                if (code == 30032) {
                                    AppUtils.postShortToastRes(2131886663)
                                } else if (code == 30093) {
                                    val format = i_2.j(2131886476, "getString(...)")
                                    // For this code, data is expected to be a
                                    // UserInfoModifyResult. Its sensitiveWord, or null when data
                                    // is null, is the single argument placed into the message.
                                    val data = result.data as UserInfoModifyResult?
                                    val message = i_2.t(arrayOf<Any?>(data?.sensitiveWord), 1, format, "format(...)")
                                    // The snackbar is anchored on the activity's content frame.
                                    // Without an activity or that view, the error is dropped
                                    // without any message.
                                    val layout = profilerFragment.activity?.window?.decorView
                                        ?.findViewById<FrameLayout>(android.R.id.content)
                                    if (layout != null) {
                                        AppUtils.showSnackbar(layout, message)
                                    }
                                } else if (code == 30096) {
                                    AppUtils.postShortToastRes(2131887731)
                                } else if (code == 20027) {
                                    AppUtils.postShortToastRes(2131887720)
                                } else {
                                    val string = AppUtils.getAppContext().resources.getString(2131887191)
                                    val layout = profilerFragment.activity?.window?.decorView
                                        ?.findViewById<FrameLayout>(android.R.id.content)
                                    if (layout != null) {
                                        AppUtils.showSnackbar(layout, String.format(string, code.toString()))
                                    }
                                }
                            } else {
                                // An error that is not a Failure gets the same generic message,
                                // with the result's toString in place of a code.
                                val string = AppUtils.getAppContext().resources.getString(2131887191)
                                val layout = profilerFragment.activity?.window?.decorView
                                    ?.findViewById<FrameLayout>(android.R.id.content)
                                if (layout != null) {
                                    AppUtils.showSnackbar(layout, String.format(string, result.toString()))
                                }
                            }
                        }
                    }
                }
            }
            7 -> {
                val imageUrl = arg as String
                // If the user has already picked an image, the later uploaded URL is only logged,
                // so it does not overwrite that choice.
                if (!profilerFragment.hasPickedImage) {
                    profilerFragment.refreshSubmitState()
                    profilerFragment.binding?.ivAvatar?.loadWhenAttached(imageUrl, false, true)
                    LogUtil.info("RegProfilerFragment", "setUploadedImage url:$imageUrl")
                    profilerFragment.uploadedImageUrl = imageUrl
                } else {
                    LogUtil.info("RegProfilerFragment", "user has pick image when fb image save completed")
                }
            }
            8 -> {
                val countryInfo = arg as CountryInfo?
                val tag = profilerFragment.binding?.countrySelector?.tag
                // The country is applied only while the selector's tag is null, and once a tag is
                // set, later values here are ignored. A null CountryInfo reaching this line throws
                // on the !! operator.
                if (tag == null) {
                    profilerFragment.selectCountry(countryInfo!!)
                }
            }
            9 -> {
                val countryInfo = arg as List<CountryInfo>
                val binding = profilerFragment.binding
                // Existing buttons are removed before rebuilding, so repeated list emissions don't
                // stack duplicates. When binding is null, the safe calls make both the clear and
                // the adds do nothing, though inflation still runs.
                if (binding == null || binding.countryContainer.childCount != 0) {
                    profilerFragment.binding?.countryContainer?.removeAllViews()
                }
                for (info in countryInfo) {
                    // The view is inflated without a parent, so its layout params come from the
                    // addView call below; index -1 appends it at the end.
                    val view = LayoutInflater.from(profilerFragment.requireContext()).inflate(2131559220, null)
                    profilerFragment.binding?.countryContainer?.addView(
                        view,
                        -1,
                        ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            setMargins(0, AppUtils.dpToPxRoundedInt(10), 0, 0)
                            marginEnd = AppUtils.dpToPxRoundedInt(10)
                        }
                    )
                    val button = view as? RadioButton
                    if (button != null) {
                        button.tag = info
                        button.text = info.countryCode
                        // The same 10 dp top and end margins are set again only when the params
                        // held by the button are LinearLayout params.
                        val params = button.layoutParams as? LinearLayout.LayoutParams
                        if (params != null) {
                            params.marginEnd = AppUtils.dpToPxRoundedInt(10)
                            params.setMargins(0, AppUtils.dpToPxRoundedInt(10), 0, 0)
                        }
                        val context = button.context
                        // The icon goes in the right-hand drawable slot. getCountryIcon's result
                        // is cast to CountryIconRes, so any other return type throws.
                        button.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            (CountryRepository.getCountryIcon(context, info.countryCode, true) as CountryIconRes).res,
                            0
                        )
                        button.setPadding(
                            AppUtils.dpToPxRoundedInt(14),
                            AppUtils.dpToPxRoundedInt(5),
                            AppUtils.dpToPxRoundedInt(9),
                            AppUtils.dpToPxRoundedInt(5)
                        )
                        button.compoundDrawablePadding = AppUtils.dpToPxRoundedInt(2)
                        // Clicks go to ClickHandler with action 3, carrying the same CountryInfo
                        // that is stored in the tag.
                        button.setOnClickListener(ClickHandler(profilerFragment, button, info, 3))
                    }
                }
            }
            10 -> {
                val hotCountry = arg as CountryInfo
                // Unlike action 8, a hot-country value is always applied, whatever the selector's
                // tag holds.
                profilerFragment.selectCountry(hotCountry)
            }
            else -> {
                val loading = arg as Boolean
                profilerFragment.refreshSubmitState()
            }
        }
    }
}
