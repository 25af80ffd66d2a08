/*
 * Dispatches the add-music screen's clicks and callbacks by an integer mode fixed at construction,
 * with an argument whose type depends on that mode. Modes pass loaded items or a chosen format to
 * the fragment's adapter, run a search, set a format filter on the view model and close the popup,
 * handle back, open the system document picker, add the selected items, or build the format
 * dropdown under a view. Each mode casts its argument unchecked, so callers must pass the type
 * that mode expects.
 */
package app.music.select

import com.telvilia.vgo.R
import analytics.Analytics
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import views.ViewLookup
import app.util2.dpToPxRoundedInt
import app.view.setOnSafeClickListener

/**
 * As a function type, one instance serves wherever a one-argument callback is taken; one handler
 * is needed per mode.
 */
class MusicSelectClickHandler(val fragment: MusicAddFragment, val mode: Int) : (Any?) -> Unit {

	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any?) {
		when (mode) {
			0 -> fragment.adapter.setMusicInfos(p1 as List<Nothing>)
			1 -> {
				p1 as AudioFormat

				fragment.binding?.formatText?.text = p1.label
				fragment.adapter.apply {
					selectableFilter = p1.filter
					applyFilter()
					// The old selection is cleared after refiltering, then the item listener is
					// called so it sees the emptied selection.
					selectedItems.clear()
					itemClickListener?.onItemClick()
				}
			}
			// Blank input is ignored, so typing "  " keeps the previous keyword in place.
			2 -> fragment.binding?.searchInput?.text?.toString()
				?.takeIf { it.isNotBlank() }
				?.let { fragment.adapter.setSearchKeyword(it) }
			3 -> fragment.apply {
				viewModel.setFilter(AudioFormat.ALL)
				popupWindow?.dismiss()
			}
			4 -> fragment.apply {
				viewModel.setFilter(AudioFormat.Mp3)
				popupWindow?.dismiss()
			}
			5 -> fragment.apply {
				viewModel.setFilter(AudioFormat.Aac)
				popupWindow?.dismiss()
			}
			6 -> fragment.apply {
				viewModel.setFilter(AudioFormat.M4a)
				popupWindow?.dismiss()
			}
			// With the back callback enabled, existing music is checked first through a confirm
			// listener; otherwise back goes straight to the activity's dispatcher.
			7 -> if (fragment.backCallback.isEnabled) {
				fragment.checkExistingMusic(app.listeners.ConfirmClickListener(fragment.backCallback, 6, fragment))
			} else {
				fragment.activity?.onBackPressedDispatcher?.onBackPressed()
			}
			8 -> fragment.apply {

				viewModel.setFilter(AudioFormat.Wav)
				popupWindow?.dismiss()
			}
			9 -> fragment.apply {

				viewModel.setFilter(AudioFormat.Flac)
				popupWindow?.dismiss()
			}
			10 -> fragment.apply {
				viewModel.setFilter(AudioFormat.Manual)
				popupWindow?.dismiss()
			}

			11 -> Intent(Intent.ACTION_OPEN_DOCUMENT)
				.putExtra(
					Intent.EXTRA_MIME_TYPES,
					arrayOf(
						"audio/*",
					)
				)
				.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
				.setType("*/*")
				.addFlags(
					Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
				)
				.apply {
					// EXTRA_INITIAL_URI exists from API 26 on; older devices open the picker at
					// its default place.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						putExtra(
							DocumentsContract.EXTRA_INITIAL_URI,
							MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
						)
					}
				}
				.let(fragment.permissionLauncher::launch)
			12 -> fragment.apply {
				addSelectedMusics(adapter.getSelectedItems())
				Analytics.logEvent("r_music_add_btn_click")
			}
			else -> fragment.apply {
				(p1 as View).apply {
					// The previous popup is closed and dropped first, so this handler keeps at
					// most one dropdown open.
					popupWindow?.dismiss()
					popupWindow = null

					val menuView = LayoutInflater.from(context).inflate(R.layout.menu_dropdown, null)

					val textWidth =
						menuView.findViewById<TextView>(R.id.all)
							?.paint
							?.measureText(menuView.context.getString(R.string.all)) ?: 0f

					// Width is the measured "all" text plus 28dp and 26dp, but at least 123dp; at
					// density 2, 100px of text gives 208px, raised to 246px.
					popupWindow = PopupWindow(
						menuView,
						maxOf(
							textWidth + dpToPxRoundedInt(28) +
								dpToPxRoundedInt(26),
							dpToPxRoundedInt(123).toFloat()
						).toInt(),
						LinearLayout.LayoutParams.WRAP_CONTENT
					).apply {
						setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
						// Focusable plus outside-touchable lets a tap outside close the popup.
						isFocusable = true
						isOutsideTouchable = true

						setOnDismissListener(PopupDismissListener(fragment, 0))
					}

					// A missing entry fails the same way a generated view binding does
					fun requireMenuItem(id: Int): TextView =
						ViewLookup.findChildViewById(id, menuView) as TextView?
							?: throw NullPointerException(
								"Missing required view with ID: " + menuView.resources.getResourceName(id)
							)

					val btnAac = requireMenuItem(R.id.aac)
					val btnAll = requireMenuItem(R.id.all)
					val btnFlac = requireMenuItem(R.id.flac)
					val btnM4a = requireMenuItem(R.id.m4a)
					val btnManual = requireMenuItem(R.id.manual)
					val btnMp3 = requireMenuItem(R.id.mp3)
					val btnWav = requireMenuItem(R.id.wav)


					// Each entry does what modes 3 to 10 do: set its format, then close the popup.
					listOf(
						btnAll to AudioFormat.ALL,
						btnAac to AudioFormat.Aac,
						btnWav to AudioFormat.Wav,
						btnM4a to AudioFormat.M4a,
						btnMp3 to AudioFormat.Mp3,
						btnFlac to AudioFormat.Flac,
						btnManual to AudioFormat.Manual
					).forEach { (view, format) ->
						view.setOnSafeClickListener {
							viewModel.setFilter(format)
							popupWindow?.dismiss()
						}
					}

					// Only the active format is styled as a link; any other value leaves none
					// marked.
					val current = viewModel.filter.value
					when (current) {
						AudioFormat.ALL -> fragment.styleAsLink(btnAll)
						AudioFormat.Aac -> fragment.styleAsLink(btnAac)
						AudioFormat.Wav -> fragment.styleAsLink(btnWav)
						AudioFormat.M4a -> fragment.styleAsLink(btnM4a)
						AudioFormat.Mp3 -> fragment.styleAsLink(btnMp3)
						AudioFormat.Flac -> fragment.styleAsLink(btnFlac)
						AudioFormat.Manual -> fragment.styleAsLink(btnManual)
						else -> {}
					}



					// This replaces the dismiss listener set at construction, so only the one
					// built with 1 runs.
					popupWindow?.setOnDismissListener(PopupDismissListener(fragment, 1))

					popupWindow?.showAsDropDown(this)
					binding?.formatIcon?.setImageResource(R.drawable.arrow_drop_down_24px)
				}
			}
		}
	}
}

/** The add-music screen's actions, under the name the screen creates them by. */
typealias MusicAddActions = MusicSelectClickHandler
