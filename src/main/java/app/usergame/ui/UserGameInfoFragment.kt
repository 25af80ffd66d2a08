/*
 * Shows one UserGameInfo, passed as the "game_info" argument, as a card with the game name,
 * in-game id, username, level and screenshot. When "is_self" is true, the id, username and level
 * rows become edit fields and the screenshot can be added or removed. Otherwise the rows are
 * read-only with copy buttons. Current edits live in the internal fields and the last loaded or
 * saved values in the private ones. updateSaveEnabled compares the two sets so Save is enabled
 * only when something differs. Save sends the current values through viewModel.updateUserGame and,
 * in its callback, copies the sent values into the saved set.
 */
package app.usergame.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.R
import app.alphabet.SearchTextWatcher
import app.binding2.ProfileCardBinding
import app.ui.dialog.BaseBindingFragment
import app.util2.AppUtils
import com.telvilia.appbase.repository.usergame.proto.UserGameInfo
import com.telvilia.widget.widget.view.VImageView
import crashlytics.persist.VideoRequestBuilder
import app.ui.dispatch3.AnalyticsEvent
import usergame.UserGameViewModel
import app.view.setOnSafeClickListener

class UserGameInfoFragment : BaseBindingFragment<ProfileCardBinding>() {
    /**
     * Read from "is_self" in onCreate, defaulting to false; it decides edit versus read-only mode
     * for every row and button.
     */
    var isSelf: Boolean = false

    var gameInfo: UserGameInfo? = null

    internal val viewModel: UserGameViewModel by activityViewModels()

    /**
     * Working copies, seeded in onViewCreated and overwritten by each text change or by screenshot
     * removal.
     */
    internal var inGameId: String = ""
    internal var inGameUsername: String = ""
    internal var inGameLevel: String = ""
    internal var screenshotUrl: String = ""

    /**
     * Baseline the working copies are compared with; updated only after a successful save.
     */
    private var savedInGameId: String = ""
    private var savedInGameUsername: String = ""
    private var savedInGameLevel: String = ""
    private var savedScreenshotUrl: String = ""

    override fun getDimAmount(): Float = 0.3f

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileCardBinding =
        ProfileCardBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isSelf = arguments?.getBoolean("is_self", false) ?: false
        gameInfo = arguments?.getParcelable("game_info")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a "game_info" argument, nothing is bound and no listeners are attached.
        val gameInfo = gameInfo ?: return

        if (isSelf) {
            viewModel.loadGameDefinitionsIfNeeded()
        }

        // orEmpty turns null fields into "" so they fit the non-null String fields.
        inGameId = gameInfo.inGameId.orEmpty()
        inGameUsername = gameInfo.inGameUsername.orEmpty()
        inGameLevel = gameInfo.inGameLevel.orEmpty()
        screenshotUrl = gameInfo.screenshotUrl.orEmpty()

        // Seeding both sets with equal values means an edit enables Save only if the value really
        // differs from what was loaded.
        savedInGameId = inGameId
        savedInGameUsername = inGameUsername
        savedInGameLevel = inGameLevel
        savedScreenshotUrl = screenshotUrl

        binding?.apply {
            // The game-name row is read-only in both modes, with the edit, copy and level-hint
            // views hidden.
            rowGame.label.text = getString(R.string.user_game_item_name)
            rowGame.tvValue.apply {
                setTextColor(Color.parseColor("#FF999999"))
                text = gameInfo.gameName
                visibility = View.VISIBLE
            }
            rowGame.etValue.visibility = View.GONE
            rowGame.ivCopy.visibility = View.GONE
            rowGame.ivLevelHint.visibility = View.GONE

            if (isSelf) {
                bindEditRow(rowGameId, getString(R.string.user_game_col_game_id), inGameId, onChange = {
                    inGameId = it
                    updateSaveEnabled()
                })
                bindEditRow(rowGameUsername, getString(R.string.user_game_field_ign), inGameUsername, onChange = {
                    inGameUsername = it
                    updateSaveEnabled()
                })
                // Only the level row shows the hint icon, which opens GameLevelImageFragment for
                // this game's definition id.
                bindEditRow(
                    rowGameLevel, getString(R.string.nobility_level), inGameLevel,
                    gameDefinitionId = gameInfo.gameDefinitionId, showHint = true, onChange = {
                        inGameLevel = it
                        updateSaveEnabled()
                    },
                )
            } else {
                // Raw nullable values are passed; bindInfoRow trims them and shows a placeholder
                // when the result is empty.
                bindInfoRow(rowGameId, getString(R.string.user_game_col_game_id), gameInfo.inGameId) {
                    copyToClipboard(gameInfo.inGameId)
                }
                bindInfoRow(rowGameUsername, getString(R.string.user_game_field_ign), gameInfo.inGameUsername) {
                    copyToClipboard(gameInfo.inGameUsername)
                }
                // The level row never offers copying.
                bindInfoRow(rowGameLevel, getString(R.string.nobility_level), gameInfo.inGameLevel, showCopy = false)
            }
            tvScreenshotHint.visibility = if (isSelf) View.VISIBLE else View.GONE
        }

        binding?.apply {
            // Sets the initial screenshot views from the seeded URL.
            updateScreenshot()
            if (isSelf) {
                ivAddScreenshot.setOnSafeClickListener {
                    GameScreenshotUploadFragment.show(childFragmentManager, requireContext())
                }
                // Removal only clears the working URL; nothing is sent until Save. Save enables
                // because the saved URL was non-empty, since the remove button only shows when a
                // screenshot exists.
                ivRemoveScreenshot.setOnSafeClickListener {
                    screenshotUrl = ""
                    updateScreenshot()
                    updateSaveEnabled()
                }
            }
            // Opens the preview with the current working URL.
            vivScreenshot.setOnSafeClickListener {
                ScreenshotFragment().apply {
                    arguments = Bundle().apply { putString("url", screenshotUrl) }
                }.show(childFragmentManager, null)
            }
        }

        binding?.apply {
            ivDelete.visibility = if (isSelf) View.VISIBLE else View.GONE
            llBottomButtons.visibility = if (isSelf) View.VISIBLE else View.GONE
            if (isSelf) {
                ivDelete.setOnSafeClickListener(GameInfoLambda(1, this@UserGameInfoFragment, gameInfo))
                tvCancel.setOnSafeClickListener {
                    dismiss()
                }
                tvSave.setOnSafeClickListener {
                    // Values are captured at tap time. If the user saves "abc" and types "abcd"
                    // before the callback, saved becomes "abc" and Save stays enabled for the
                    // newer edit.
                    val sentInGameId = inGameId
                    val sentInGameUsername = inGameUsername
                    val sentInGameLevel = inGameLevel
                    val sentScreenshotUrl = screenshotUrl
                    viewModel.updateUserGame(
                        gameInfo.id,
                        gameInfo.gameDefinitionId,
                        sentInGameId,
                        sentInGameUsername,
                        sentInGameLevel,
                        sentScreenshotUrl,
                    ) {
                        savedInGameId = sentInGameId
                        savedInGameUsername = sentInGameUsername
                        savedInGameLevel = sentInGameLevel
                        savedScreenshotUrl = sentScreenshotUrl
                        updateSaveEnabled()
                        AppUtils.postShortToastRes(R.string.user_game_saved)
                    }
                }
            }
        }
    }

    private fun bindInfoRow(
        row: VideoRequestBuilder,
        label: String,
        value: String?,
        showCopy: Boolean = true,
        onCopy: (() -> Unit)? = null,
    ) {
        row.label.text = label
        row.etValue.visibility = View.GONE
        // Trimming makes a whitespace-only value show the placeholder and hide the copy icon.
        val text = value?.trim().orEmpty()
        row.tvValue.apply {
            visibility = View.VISIBLE
            this.text = text.ifEmpty { getString(R.string.user_game_not_provide) }
        }
        row.ivLevelHint.visibility = View.GONE
        row.ivCopy.visibility = if (showCopy && text.isNotEmpty()) View.VISIBLE else View.GONE
        // The listener is attached even when the icon is hidden; a row without onCopy does nothing
        // on click.
        row.ivCopy.setOnSafeClickListener { onCopy?.invoke() }
    }

    private fun bindEditRow(
        row: VideoRequestBuilder,
        label: String,
        value: String?,
        gameDefinitionId: Long? = null,
        showHint: Boolean = false,
        onChange: (String) -> Unit,
    ) {
        row.label.text = label
        row.tvValue.visibility = View.GONE
        row.ivCopy.visibility = View.GONE
        row.ivLevelHint.visibility = if (showHint) View.VISIBLE else View.GONE
        // Attached regardless of showHint, so rows without a hint may pass a null
        // gameDefinitionId.
        row.ivLevelHint.setOnSafeClickListener {
            GameLevelImageFragment.show(childFragmentManager, gameDefinitionId)
        }
        row.etValue.apply {
            visibility = View.VISIBLE
            setText(value)
            // Registered after setText, so seeding the initial value does not reach onChange
            // through this watcher.
            addTextChangedListener(SearchTextWatcher(onChange, 1, this))
        }
    }

    private fun copyToClipboard(text: String?) {
        // Copies the trimmed text, matching what bindInfoRow displays.
        val clipboardText = text?.trim().orEmpty()
        val event = AnalyticsEvent("user_game_copy_click", 7)
        event.putString("source", "1")
        event.report()
        // If the service is not a ClipboardManager, nothing is copied, but the copied toast is
        // still posted.
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.setPrimaryClip(ClipData.newPlainText("user_game_field", clipboardText))
        AppUtils.postShortToastRes(R.string.user_game_copied)
    }

    internal fun updateScreenshot() {
        binding?.apply {
            // isNotBlank treats a whitespace-only URL as no screenshot.
            val hasScreenshot = screenshotUrl.isNotBlank()
            // Four cases: own card with a URL shows the preview and remove button, and without one
            // the add button. Another user's card shows the preview or, without a URL, the empty
            // placeholder.
            vivScreenshot.visibility = if (hasScreenshot) View.VISIBLE else View.GONE
            ivRemoveScreenshot.visibility = if (isSelf && hasScreenshot) View.VISIBLE else View.GONE
            ivAddScreenshot.visibility = if (isSelf && !hasScreenshot) View.VISIBLE else View.GONE
            flEmpty.visibility = if (!isSelf && !hasScreenshot) View.VISIBLE else View.GONE
            // Loads only when a URL exists, with cropping to a square turned off.
            if (hasScreenshot) vivScreenshot.loadWhenAttached(screenshotUrl, cropToSquare = false)
        }
    }

    internal fun updateSaveEnabled() {
        // Any one of the four differing pairs enables Save; all four equal disables it.
        binding?.tvSave?.isEnabled =
            inGameId != savedInGameId ||
            inGameUsername != savedInGameUsername ||
            inGameLevel != savedInGameLevel ||
            screenshotUrl != savedScreenshotUrl
    }
}
