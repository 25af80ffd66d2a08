/*
 * Runs one of six callbacks behind a single Function1, with mode choosing the branch on each call.
 * The four Any? fields hold the values that branch captured. invoke casts them, and its argument,
 * to the types that branch expects, so the mode and the field contents given at construction must
 * agree or a ClassCastException follows. The secondary constructors fill the fields for modes 4
 * and 3. The branches handle a moment image tap, a JallaVio finger-game invite, a phone login
 * result, saving a Bitmap to a file, a chat room jump view and a relation upgrade card. The E
 * extension at the end serves the finger-game branch.
 */
package app.adapter

import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.autofill.AutofillManager
import androidx.fragment.app.FragmentManager
import analytics.Analytics
import app.binding2.SingleImageBinding
import app.config2.UserFaceThumbnail
import kotlinx.coroutines.Job
import app.event.Event
import app.jallavio.FingerData
import app.jallavio.JallaVioChoiceDialog
import app.jallavio.FingerWinListener
import app.log.LogUtil
import app.login.phone.LoginCompletionAction
import app.login.phone.PhoneLoginViewModel
import app.login.phone.InitPasswordFragment as PhonePswInitFragment
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import app.ui.dispatch3.AnalyticsEvent
import app.ui.base.BaseFragmentV1
import app.util2.AppUtils
import roombinding.FragmentChatRoomBinding as RoomLayoutBinding
import chatroom.message.ChatRoomMessage
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import com.telvilia.appbase.repository.country.model.CountryInfo
import com.telvilia.appbase.repository.login.data.LoginResult
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.chatroom.repository.jallavio.proto.FingerGameInfo
import com.telvilia.chatroom.repository.`fun`.proto.FunBodyJallaVio
import com.telvilia.selmeria.module.room.ChatRoomActivity
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.vgo.MainActivity
import com.telvilia.vgo.R
import com.telvilia.vgo.module.moment.view.MomentImagesGridView
import com.telvilia.vgo.module.relation.couple.upgrade.ApplyMsgSimple
import com.telvilia.vgo.module.relation.couple.view.SpecialRelationCardView
import app.analytics3.FamilyNavigator
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

/** Several callbacks merged into one class; [mode] selects which one runs. */
class ActionLambda(
    val extra: Any?,
    val owner: Any?,
    val target: Any?,
    val secondary: Any?,
    val mode: Int
) : Function1<Any?, Unit> {

    /**
     * Builds mode 4: url goes to extra, job to owner, view to target and fragment to secondary,
     * which matches the casts in that branch.
     */
    constructor(
        job: Job,
        view: View,
        url: String,
        fragment: ChatRoomFragment
    ) : this(extra = url, owner = job, target = view, secondary = fragment, mode = 4)

    /**
     * Builds mode 3: the AtomicReference receives the saved path, the File supplies the output
     * name, the latch is counted down when saving ends, and variant appears only in the warning
     * logged when no bitmap arrives.
     */
    constructor(
        listener: AtomicReference<*>,
        counter: File,
        style: CountDownLatch,
        variant: String
    ) : this(extra = variant, owner = listener, target = counter, secondary = style, mode = 3)

    /**
     * The argument's type depends on mode: a View for 0 and 4, a FingerGameInfo for 1, an Event or
     * null for 2, a Bitmap or null for 3, and a View or null for any other value.
     */
    override fun invoke(msg2: Any?) {
        when (mode) {
            0 -> {
                msg2 as View
                val adapter = owner as MultiViewAdapter
                val orderedUrls = extra as String
                val binding = target as SingleImageBinding
                // A non-blank url opens the picture list and logs a click. A blank one passes the
                // click on to the MomentImagesGridView in secondary instead.
                if (!orderedUrls.isBlank()) {
                    // Blank items are dropped. Each remaining url becomes
                    // UserFaceThumbnail.withHighStyle(url), a space and the url itself, so every
                    // entry carries both forms in one string. The fourth argument is the inverse
                    // of showHeader.
                    FamilyNavigator.openPictureList(
                        binding.rootView.context,
                        ArrayList((adapter.items as List<String>).filter { str: String -> !str.isBlank() }
                            .map { str: String -> UserFaceThumbnail.withHighStyle(str) + " " + str }),
                        orderedUrls,
                        !adapter.showHeader,
                        true
                    )
                    Analytics.logEvent("moment_img_click")
                    return
                }
                (secondary as MomentImagesGridView).performClick()
            }

            1 -> {
                val msg = msg2 as FingerGameInfo
                val play = owner as FunBodyJallaVio
                val fragment = extra as FingerWinListener
                val userId = target as Long
                val msg2 = secondary as ChatRoomMessage
                // Only a game whose status is 1 opens the choice dialog. Any other status shows
                // the ended toast and stops.
                if (msg.status != 1) {
                    AppUtils.postShortToastRes(R.string.finger_play_game_ended)
                    return
                }
                val fragment2 = fragment.fragment
                // The dialog data combines the game id, short id and gift icon from the message
                // body with the tapped userId and with the sender's face and nickname from the
                // chat message.
                val fingerData = FingerData(
                    play.fingerGuessingId,
                    userId,
                    msg2.faceUrl,
                    msg2.nickName,
                    play.userShortId,
                    play.giftIconUrl
                )
                // The dialog is shown only when the host fragment passes isAdded and fails isStateSaved, so a
                // detached or finishing host gets no dialog.
                if (!fragment2.isAdded || fragment2.isStateSaved) {
                    return
                }
                val jallaVioChoiceDialog = JallaVioChoiceDialog()
                jallaVioChoiceDialog.pkInfo = fingerData
                // The dialog is added through the host's child fragment manager, with a null tag.
                jallaVioChoiceDialog.show(fragment2.E(), null)
            }

            2 -> {
                val event = msg2 as Event<*>?
                val onFetchResult = extra as () -> Unit
                val phoneLoginViewModel = owner as PhoneLoginViewModel
                val fragment3 = target as BaseFragmentV1<*>
                val completionAction = secondary as LoginCompletionAction?
                val loginResult = event?.getContentIfNotHandled() as ApiResult<*>?
                if (loginResult != null) {
                    LogUtil.debug("VgoLogin", "[PhoneLoginResultUI] LoginResult consumed")
                    val authService = phoneLoginViewModel.authType
                    // With authType 1 on API 26 or later, where AutofillManager exists, a
                    // successful result commits the autofill session and then runs
                    // completionAction. A failure does neither.
                    if (authService != null && authService == 1 && Build.VERSION.SDK_INT >= 26) {
                        val context2 = fragment3.context
                        if (context2 != null) {
                            val afm = context2.getSystemService(AutofillManager::class.java)
                            if (afm != null && loginResult is ApiSuccess<*>) {
                                afm.commit()
                                completionAction?.invoke()
                            }
                        }
                    }
                    if (loginResult is ApiSuccess<*>) {
                        LogUtil.info("VgoLogin", "[PhoneLoginResultUI] login success")
                        val checkResult = phoneLoginViewModel.checkAccountResult
                        // An available value of 0 leads to password setup. Any other value, or a
                        // null check result, continues to the needCompleteInfo test below.
                        if (checkResult != null && checkResult.available == 0) {
                            // Committing a transaction from a fragment that fails isAdded would target
                            // the wrong manager, so the screen is skipped and only a warning is
                            // logged.
                            if (!fragment3.isAdded) {
                                LogUtil.warn(
                                    "VgoLogin",
                                    "[PhoneLoginResultUI] showPhonePswInitFragment failed, fragment not added"
                                )
                            } else {
                                val pswInitFragment = PhonePswInitFragment()
                                val fragmentManager = fragment3.parentFragmentManager
                                val transaction = fragmentManager.beginTransaction()
                                // The new fragment replaces whatever fills android.R.id.content,
                                // sliding in from the right and pushing the old one out to the
                                // left.
                                transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left)
                                transaction.replace(android.R.id.content, pswInitFragment, "PhonePswInitFragment")
                                // The transaction is committed with commit(), so it is not
                                // allowed to lose state.
                                transaction.commit()
                                LogUtil.debug(
                                    "VgoLogin",
                                    "[PhoneLoginResultUI] showPhonePswInitFragment"
                                )
                            }
                        } else {
                            val loginResult2 = loginResult.data as LoginResult
                            // When needCompleteInfo returns true, the call below receives the
                            // fragment, the chosen CountryInfo, "phone", authType (or -1 when it
                            // is null) and forcePermission. A false result or a null userDto goes
                            // to the main screen instead.
                            if (loginResult2.userDto?.needCompleteInfo() == true) {
                                com.google.common.util.concurrent.a_2.s(
                                    fragment3,
                                    phoneLoginViewModel.countryInfoResult.getValue() as CountryInfo?,
                                    "phone",
                                    phoneLoginViewModel.authType ?: -1,
                                    loginResult2.forcePermission
                                )
                            } else {
                                val activity = fragment3.context
                                if (activity != null) {
                                    with(fragment3.parentFragmentManager) {
                                        // The back stack is popped only while isStateSaved is false on the
                                        // manager, then the main activity starts.
                                        if (!this.isStateSaved) {
                                            // A null name with POP_BACK_STACK_INCLUSIVE pops every
                                            // entry, so none of the login screens stay on the
                                            // stack.
                                            this.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                                        }
                                    }
                                    MainActivity.start(activity)
                                    Analytics.logLogin("phone")
                                    val authService2 = phoneLoginViewModel.authType
                                    // authType 1 is logged as the password path. Any other value,
                                    // null included, is logged as the SMS path.
                                    if (authService2 != null && authService2 == 1) {
                                        Analytics.logEvent("login_phone_pwd_go_main_view")
                                    } else {
                                        Analytics.logEvent("login_phone_sms_go_main_view")
                                    }
                                    LogUtil.debug(
                                        "VgoLogin",
                                        "[PhoneLoginResultUI] login success. go main activity"
                                    )
                                }
                            }
                        }
                    }
                }
                // onFetchResult runs on every call, whether or not a result was consumed and
                // whether or not the login succeeded.
                onFetchResult.invoke()
            }

            3 -> {
                val it = msg2 as Bitmap?
                val firstFrameUrl = extra as String
                val frameConsumer = owner as AtomicReference<String?>
                val imageFile = target as File
                val latch = secondary as CountDownLatch
                // A null bitmap only logs a warning that names the url held in extra.
                it?.let {
                    val context = AppUtils.appContext
                    // The saved name is whatever getFileNameWithoutExtension returns for the given
                    // file, plus ".png". It sits in a Pictures folder under the app's files
                    // directory, which mkdir creates when it is absent.
                    val filenameWithoutExtension =
                        "${AppUtils.getFileNameWithoutExtension(imageFile)}.png"
                    val file = File(
                        context.filesDir.absolutePath +
                                File.separator +
                                Environment.DIRECTORY_PICTURES
                    )
                    if (!file.exists()) {
                        file.mkdir()
                    }
                    val imageFile = File(file, filenameWithoutExtension)
                    var savedFilePath: String? = null
                    try {
                        // If compress or flush throws, the stream is still closed; the path stays
                        // null either way.
                        FileOutputStream(imageFile).use { fos ->
                            val savedSuccessfully = it.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                            fos.flush()
                            if (savedSuccessfully) {
                                savedFilePath = imageFile.absolutePath
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } finally {
                        // The finally block runs whether saving succeeded or threw. set comes
                        // before countDown, so a thread waiting on the latch reads the path, or
                        // null, as soon as await returns.
                        frameConsumer.set(savedFilePath)
                        latch.countDown()
                    }
                } ?: LogUtil.warn(
                    "RegProfilerViewModel",
                    "Failed to load first frame of GIF: $firstFrameUrl"
                )
            }

            4 -> {
                msg2 as View
                val dispatcher = owner as Job
                val source = target as View
                val chatRoomFragment = secondary as ChatRoomFragment
                val returnPolicy = extra as String
                // The job is cancelled first. The room then opens with the string from extra, and
                // the source view is hidden and detached from the room binding's root so it leaves
                // the screen.
                dispatcher.cancel(null)
                ChatRoomActivity.start(source.context, returnPolicy)
                source.visibility = View.GONE
                (chatRoomFragment.binding as RoomLayoutBinding?)?.rootView?.removeView(source)
                AnalyticsEvent("r_jump_return", 7).apply {
                    // The type parameter is added only when the hosting activity's intent carries
                    // jump_return_stat_type. Otherwise the event is logged without it.
                    chatRoomFragment.activity?.intent?.getStringExtra("jump_return_stat_type")?.let { type ->
                        putString("type", type)
                    }
                }.let { Analytics.logEvent(it) }
            }

            else -> {
                msg2 as View?
                val view = extra as SpecialRelationCardView
                // Nothing happens when the card has no clickListener. Otherwise owner, target and
                // secondary are passed on as the UserSpecialRelation, the ApplySysMsg and the
                // ApplyMsgSimple.
                view.clickListener?.let { listener ->
                    val applyMsgSimple = secondary as ApplyMsgSimple
                    listener.onUpgradeApplyClick(
                        owner as UserSpecialRelation,
                        target as ApplySysMsg,
                        applyMsgSimple
                    )
                }
            }
        }
    }
}

/** The fragment's child fragment manager, under the name the finger-game branch calls. */
internal fun androidx.fragment.app.Fragment.E(): FragmentManager = childFragmentManager
