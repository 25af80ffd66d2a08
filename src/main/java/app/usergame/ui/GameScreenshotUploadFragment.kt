package app.usergame.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * A view-less step of the user game card: it lets the user pick an image for the game screenshot;
 * the picked image is uploaded for the card (its parent), which then shows it and enables Save.
 * Nothing happens when the pick is cancelled. The step removes itself once answered.
 */
class GameScreenshotUploadFragment : Fragment() {

    private val picker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        val card = parentFragment as? UserGameInfoFragment
        if (uri != null && card != null) {
            card.lifecycleScope.launch { UploadPictureCoroutine(card, uri).run() }
        }
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated step does not ask again: the picker's answer still arrives to the new one.
        if (savedInstanceState == null) {
            picker.launch("image/*")
        }
    }

    companion object {
        private const val TAG = "GameScreenshotUpload"

        /** Starts the pick for the card whose child fragment manager is [fragmentManager]. */
        fun show(fragmentManager: FragmentManager, context: Context) {
            fragmentManager.beginTransaction().add(GameScreenshotUploadFragment(), TAG).commitAllowingStateLoss()
        }
    }
}
