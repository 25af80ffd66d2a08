package app.home2

import android.content.Context
import com.telvilia.vgo.MainActivity

/** What the home screens run after a change that the whole app must pick up. */
object AppInitHelper {
    /**
     * After the user's country changed (the sojourner prompt): the app starts over from its main
     * screen, so the home lists and the IM conversations load again for the new country.
     */
    @JvmStatic
    fun onImSync(context: Context) {
        MainActivity.start(context)
    }
}
