package profileedit

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.profile.adapters.EditProfileFragment

/**
 * Opens the user's own profile editor ([EditProfileFragment]) over the content of the screen
 * [context] belongs to; without a screen, over the app's current one.
 */
object EditProfileNavigator {

    /** [source] names where the editor was opened from; it is kept in the arguments as "source". */
    @JvmStatic
    fun open(context: Context, source: String?) {
        val fragment = EditProfileFragment()
        if (source != null) {
            fragment.arguments = android.os.Bundle().apply { putString("source", source) }
        }
        fragment.showOnFragmentManager((context as? FragmentActivity)?.supportFragmentManager)
    }
}
