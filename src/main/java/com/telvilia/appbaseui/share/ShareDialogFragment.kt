/*
 * Shows a full-screen, transparent share sheet. Its arguments decide which tiles appear, what text
 * and link are shared, and whether the user's QR invite card is filled in. onViewCreated builds
 * the tile list for ShareFunctionsAdapter and reads the share arguments. A tile tap is reported
 * through trackShareClick, then sent by its key to the clipboard, the QR save, the custom listener
 * or shareText. getShareUrl builds the link from shareType, the locale, config and the stored
 * inviteId, and shareText, the copy tile and showQrCode all rely on it.
 */
package com.telvilia.appbaseui.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.drawToBitmap
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.confirm.ClickActionDispatcher
import app.ui.dispatch3.AnalyticsEvent
import app.config2.AppConfigHolder
import app.view.setOnSafeClickListener
import app.qrcode.QrCodeUtils
import app.ui.base.BaseActivity
import app.login.LocalUserRepository
import app.login.startRequestUserInfo
import app.util2.AppPreferences
import app.util2.AppUtils
import app.config.UrlConfig
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.telvilia.appbaseui.R
import com.telvilia.appbaseui.databinding.ViewShareDialogLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

class ShareDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every later use goes through binding?, so
     * callbacks that run after the view is gone do nothing.
     */
    var binding: ViewShareDialogLayoutBinding? = null
    /**
     * From the "share_content" argument; when null or blank, getShareContent falls back to a
     * built-in string.
     */
    private var shareContent: String? = null
    /**
     * From "share_type": 1 selects the region activity link, text and request code, and any other
     * value selects the default invite ones.
     */
    private var shareType: Int = 0
    /**
     * Called at the end of every shareText call, after the chooser is started or the error toast
     * is shown, not when the target app finishes.
     */
    var onShareFinished: (() -> Unit)? = null
    /**
     * When set, it takes over background taps, so the sheet is not dismissed, and it also handles
     * the invite-friends tile.
     */
    var customButtonClickListener: OnCustomButtonClickListener? = null

    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Invoked right after onShareFinished in shareText, under the same conditions.
     */
    var clickActionDispatcher: ClickActionDispatcher? = null

    /** Asks for the storage permission that saving the QR card needs; once granted, the card is saved. */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) saveQrCodeImage()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Makes the dialog window fill the screen with no background and no dim, so the layout's
        // own views draw the whole sheet.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setBackgroundColor(Color.TRANSPARENT)
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = params
            setDimAmount(0f) // 阴影透明度
        }

        val viewBinding = ViewShareDialogLayoutBinding.inflate(inflater, container, false)
        binding = viewBinding

        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A tap on the background calls the custom listener if one is set; otherwise the sheet is
        // dismissed without throwing if state was already saved.
        view.setOnSafeClickListener {
            customButtonClickListener?.onCustomButtonClick() ?: run {
                dismissAllowingStateLoss()
            }
        }
        binding?.run {
            rvFunctions.run {
                // Four tiles per row.
                layoutManager = GridLayoutManager(context, 4)
                val adapter = ShareFunctionsAdapter().apply {
                    // position + 1 is reported, so codes follow the shown order: with both invite
                    // and QR tiles, Facebook sits at position 3 and reports 4; without them it
                    // sits at 0 and reports 1.
                    onItemClick = { function, position ->
                        trackShareClick(position + 1)
                        when (function.key) {
                            "viya_friends" -> customButtonClickListener?.onCustomButtonClick()
                            "copy_link" -> (activity?.getSystemService("clipboard") as? ClipboardManager)?.let {
                                // Copies the same link that shareText sends; the toast appears
                                // only if the clipboard service was found.
                                it.setPrimaryClip(ClipData.newPlainText("copyLink", getShareUrl()))
                                AppUtils.postShortToastRes(R.string.view_action_toast)
                            }
                            "qr_code" -> saveQrCodeImage()
                            "facebook", "whatsApp", "twitter" -> shareText(function.key)
                            "others" -> shareText(null)
                        }
                    }
                }
                this.adapter = adapter

                // 组装分享按钮
                val showInvitation = arguments?.getBoolean("show_invite_friend") ?: false
                val showQRCode = arguments?.getBoolean("show_qr_code") ?: false

                // Insertion order is the order on screen and the source of the reported position:
                // invite, copy link, QR, then the four share tiles that are always present.
                val list = mutableListOf<TagInfo>()
                if (showInvitation) {
                    val name = getString(R.string.share_invite_friend)
                    val model = TagInfo(
                        R.drawable.ic_icon_invite_friend,
                        name,
                        "viya_friends"
                    )
                    list.add(model)
                }
                // The copy link tile copies the share link to the clipboard and leaves the sheet open.
                if (showQRCode) {
                    // 复制按钮在图片按钮的前面
                    val name = getString(R.string.share_copy_link)
                    val model = TagInfo(
                        R.drawable.ic_icon_copy_link_fill,
                        name,
                        "copy_link"
                    )
                    list.add(model)
                }

                // 添加分享QR按钮
                if (showQRCode) {
                    val qrcodeName = getString(R.string.share_qrcode)
                    val qrcodeModel = TagInfo(
                        R.drawable.ic_icon_share_qr_code_fill,
                        qrcodeName,
                        "qr_code"
                    )
                    list.add(qrcodeModel)
                }

                // 继续添加分享按钮
                val facebookName = getString(R.string.share_facebook)
                val facebookModel = TagInfo(
                    R.drawable.ic_icon_share_facebook_fill,
                    facebookName,
                    "facebook"
                )
                list.add(facebookModel)

                val whatsAppName = getString(R.string.share_whatsapp)
                val whatsAppModel = TagInfo(
                    R.drawable.ic_icon_share_whatsapp_fill,
                    whatsAppName,
                    "whatsApp"
                )
                list.add(whatsAppModel)

                val twitterName = getString(R.string.share_twitter)
                val twitterModel = TagInfo(
                    R.drawable.ic_icon_share_twitter_fill,
                    twitterName,
                    "twitter"
                )
                list.add(twitterModel)

                val othersName = getString(R.string.share_others)
                val othersModel = TagInfo(
                    R.drawable.ic_icon_share_others_fill,
                    othersName,
                    "others"
                )
                list.add(othersModel)
                // Replaces any previous tiles and redraws the whole grid.
                adapter.setFunctions(list)

            }
        }

        // Read after the grid is set up but before any tap can arrive, so click handlers see
        // shareContent and shareType; the QR card is filled only when show_qr_code is true.
        arguments?.run {
            shareContent = getString("share_content")
            shareType =
                getInt("share_type")
            val isShowQRCode = getBoolean("show_qr_code")
            if (isShowQRCode) {
                showQrCode()
            }
        }
    }

    /**
     * Starts from the activity link for shareType 1; for other types it uses the Arabic or English
     * config link, with a built-in fallback, chosen by the current locale. For a logged-in user
     * with a stored inviteId it appends the query: shareType 1, inviteId abc and region_code xy
     * give the activity link followed by ?inviteId=abc&activityCode=xy.
     */
    private fun getShareUrl(): String {
        var url = when (shareType) {
            1 -> UrlConfig.cRegionActivityShareUrl
            else -> {
                val locale = AppUtils.getCurrentLocale(AppUtils.instance, AppUtils.appContext)
                // A null locale gives a false comparison, so it takes the English branch.
                if (locale?.language.equals(Locale("ar").language, false)) {
                    AppConfigHolder.configMap["share_url_ar"]
                        ?: "https://web.share.example/h5/app/#/appInvite"
                } else {
                    AppConfigHolder.configMap["share_url_en"]
                        ?: "https://web.share.example/h5/app/#/appInvite"
                }
            }
        }
        // With no logged-in user, a toast is shown and the base link is returned. When no inviteId
        // is stored yet, a toast is shown, user info is requested on the main thread, and the base
        // link is returned without the query.
        LocalUserRepository.getCurrentUid()?.let { uid ->
            val inviteId = AppPreferences.instance!!.getString("inviteId_$uid")
            if (inviteId.isNullOrEmpty()) {
                AppUtils.postShortToastRes(R.string.network_get_user_error)
                GlobalScope.launch(Dispatchers.Main) {
                    startRequestUserInfo()
                }
            } else {
                url = "$url?inviteId=$inviteId"
                if (shareType == 1) {
                    arguments?.getString("region_code")?.let { code ->
                        url = "$url&activityCode=$code"
                    }
                }
                url
            }
        } ?: AppUtils.postShortToastRes(R.string.user_not_logged_in)
        return url
    }

    /**
     * Uses the supplied text unless it is null or blank; then shareType 1 picks the national day
     * string and other types the default share string.
     */
    private fun getShareContent() =
        if (shareContent.isNullOrBlank()) {
            when(shareType) {
                1 -> getString(R.string.share_content_national_day)
                else -> getString(R.string.share_content)
            }
        } else {
            shareContent
        }.orEmpty()

    /** The link shared, for the share channels' clicks (ViewActionLambda kind 23). */
    fun shareUrl(): String = getShareUrl()

    /** The text shared with the link. */
    fun shareText(): String = getShareContent()

    /** Shares the text and link through the app of package [shareApp], or through the chooser when null. */
    fun shareToApp(shareApp: String?) = shareText(shareApp)

    /** Reports the share channel [code] the user picked. */
    fun selectChannel(code: Int) = trackShareClick(code)

    /** Hears that the Facebook share dialog was shown. */
    var facebookShareListener: (() -> Unit)? = null

    /**
     * Sends "<text> <link>" as plain text. With a null or empty shareApp, a bare intent goes to
     * the chooser, which lists every text receiver. Otherwise it targets the first ACTION_SEND
     * text handler whose lowercased package name contains shareApp. If none matches or none
     * exists, an error toast is shown instead.
     */
    private fun shareText(shareApp: String?) {
        val shareHint = getShareContent()
        val shareUrl = getShareUrl()
        val text = "$shareHint $shareUrl"
        val activity = requireActivity()

        val intent = if(shareApp.isNullOrEmpty()) {
            Intent()
        } else {
            val context = activity.applicationContext
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            val resInfo = context.packageManager.queryIntentActivities(sendIntent, 0)
            if (!resInfo.isNullOrEmpty()) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                var specificIntent: Intent? = null
                for (ri in resInfo) {
                    val shareIntent: ActivityInfo = ri.activityInfo
                    // The same Intent object is re-targeted on each pass, so after the break it
                    // holds the matching component.
                    intent.component =
                        ComponentName(shareIntent.packageName, shareIntent.name)

                    val packageName =
                        shareIntent.packageName.lowercase(Locale.ENGLISH)
                    if (packageName.contains(
                            shareApp
                        )
                    ) {
                        specificIntent = intent
                        break
                    }
                }
                specificIntent
            } else {
                null
            }
        }

        if (intent != null) {
            intent.action = Intent.ACTION_SEND
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, text as CharSequence)
            // shareType 1 uses 1003 and other types 1002; the chooser is started from the
            // activity, so its result goes to the activity, not to this fragment.
            val requestCode = when(shareType) {
                1 -> 1002 + 1
                else -> 1002
            }
            activity.startActivityForResult(
                Intent.createChooser(intent, activity.getString(R.string.share)),
                requestCode
            )
        } else {
            AppUtils.postShortToastRes(R.string.share_error)
        }

        // Both callbacks run whether the chooser started or the error toast was shown.
        onShareFinished?.invoke()
        clickActionDispatcher?.invoke()
    }

    /**
     * Reports code as the "code" value of the share_click_btn analytics event.
     */
    private fun trackShareClick(code: Int) {
        val entryFrom = arguments?.getInt("entry_from")
        if (entryFrom == 1) {
            val params = Bundle()
            params.putString("type", code.toString())
        }
        AnalyticsEvent("share_click_btn", 7).apply { putInt(code, "code") }.report()
    }

    /**
     * Fills the QR card for the current user: avatar, nickname, invite code label and a QR image
     * of getShareUrl. Without a current user nothing is filled. Without a stored inviteId, only a
     * user info request is started, and the code label and image are left as they are.
     */
    fun showQrCode() {
        binding?.run {
            // Consumes clicks on the QR card itself
            clQRCode.setOnSafeClickListener { }
            // A long press on the QR image saves the whole card, the same as the QR tile.
            image.setOnLongClickListener {
                saveQrCodeImage()
                true
            }

            LocalUserRepository.currentUser?.run {
                ivAvatar.loadWhenAttached(this.faceImage, false, true)
                tvNickname.text = this.nickName

                val uid = this.id
                val inviteId = AppPreferences.instance!!.getString("inviteId_$uid")
                if (inviteId.isNullOrEmpty()) {
                    GlobalScope.launch(Dispatchers.Main) {
                        startRequestUserInfo()
                    }
                } else {
                    val inviteCode = String.format(
                        getString(R.string.my_invite_code),
                        inviteId
                    )
                    tvInviteLab.text = inviteCode

                    // QR code
                    val width = binding?.image?.layoutParams?.width ?: 0
                    val shareUrl = getShareUrl()
                    val icon = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher)
                    val barcodeBitmap: Bitmap? = try {
                        val multi = MultiFormatWriter()
                        val encode = multi.encode(
                            shareUrl,
                            BarcodeFormat.QR_CODE,
                            width,
                            width,
                            QrCodeUtils.hints
                        )
                        // Row-major pixel array: module (x, y) goes to index y * width + x, so a
                        // width of 200 puts (5, 2) at index 405; set modules are black and the
                        // rest white.
                        val pixels = IntArray(width * width)
                        for (y in 0 until width) {
                            for (x in 0 until width) {
                                if (encode[x, y]) {
                                    pixels[y * width + x] = Color.BLACK
                                } else {
                                    pixels[y * width + x] = Color.WHITE
                                }
                            }
                        }
                        val bmp = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
                        bmp.setPixels(pixels, 0, width, 0, 0, width, width)
                        // The launcher icon is passed with the code bitmap to
                        // QrCodeUtils.mergeBitmap, and its result is what the view shows.
                        QrCodeUtils.mergeBitmap(bmp, icon)
                    } catch (exp: Exception) {
                        exp.printStackTrace()
                        null
                    }

                    if (barcodeBitmap != null) {
                        binding?.image?.setImageBitmap(barcodeBitmap)
                        // The tag is set to true only once a generated code is shown.
                        binding?.image?.tag = true
                    }
                }
            }
        }
    }

    /**
     * Captures the on-screen card, including avatar, nickname and invite label, on the main
     * thread, then writes it to the gallery on the IO dispatcher. The loading dialog is shown and
     * hidden only when the host is a BaseActivity, and the success toast follows once the write
     * returns. Does nothing when there is no activity or no view.
     */
    fun saveQrCodeImage() {
        activity?.let { ac ->
            binding?.run {
                // drawToBitmap requires the view to be laid out, so this must run while the card
                // is on screen.
                val bitmap = clQRCode.drawToBitmap(Bitmap.Config.ARGB_8888)
                if (ac is BaseActivity) {
                    BaseActivity.showLoadingDialog(ac)
                }
                // Runs in the fragment's lifecycle scope, so the steps after the IO write are
                // skipped if the fragment is destroyed first.
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        ShareUtils.saveImageToGallery(ac, bitmap)
                    }
                    if (ac is BaseActivity) {
                        ac.dismissLoading()
                    }
                    AppUtils.postShortToastRes(R.string.save_image_success)
                }
            }
        }
    }

    /**
     * Implemented by the host to handle background taps and the invite-friends tile in place of
     * the default behaviour.
     */
    interface OnCustomButtonClickListener {
        fun onCustomButtonClick()
    }
}
