/*
 * Carries one of seven UI callbacks for the user game info fragment, chosen by the integer fixed
 * at construction. The invoke argument is either new text from an input field or the clicked View.
 * Text callbacks store the value on the fragment and then re-run updateSaveEnabled, so the save
 * state always follows the latest edits.
 */
package app.usergame.ui

import android.view.View
import app.config2.UserFaceThumbnail
import app.analytics3.FamilyNavigator
import picker.FileAdapter as ImagePicker
import login2.CaptchaResultCallback

internal class FragmentLambda(
    private val key: Int,
    private val fragment: UserGameInfoFragment
) : (Any?) -> Unit {
    /**
     * this.key is the constructor selector and the parameter key is the callback argument; a wrong
     * argument type makes the cast throw ClassCastException.
     */
    override fun invoke(key: Any?) {
        when (this.key) {
            0 -> fragment.apply {
                inGameId = key as String
                updateSaveEnabled()
            }

            // The picture list gets one entry: a thumbnail URL sized to the view's pixel width, a
            // space, then the full URL.
            1 -> (key as View).let { view ->
                fragment.screenshotUrl.let { imageUrl ->
                    FamilyNavigator.openPictureList(
                        view.context,
                        arrayListOf(
                            "${UserFaceThumbnail.getImageThumbnailBySize(
                                view.width,
                                imageUrl
                            )} $imageUrl"
                        ),
                        imageUrl,
                        fragment.isSelf,
                        true
                    )
                }
            }

            2 -> fragment.apply {
                inGameUsername = key as String
                updateSaveEnabled()
            }

            3 -> fragment.apply {
                inGameLevel = key as String
                updateSaveEnabled()
            }

            4 -> (key as View).let {
                fragment.dismiss()
            }

            5 -> (key as View).let {
                fragment.apply {
                    activity?.let {
                        // Result code 18 routes the picked image back to this fragment; nothing
                        // happens if the fragment has no activity.
                        ImagePicker.pickImage(it, CaptchaResultCallback(18, this))
                    }
                }
            }

            else -> (key as View).let {
                fragment.apply {
                    screenshotUrl = ""
                    updateScreenshot()
                    updateSaveEnabled()
                }
            }
        }
    }
}
