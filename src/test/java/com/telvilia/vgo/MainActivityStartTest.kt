/*
 * Launches the app through AppStart.launch and checks which first screen the launcher activity
 * settles on. With no stored sign-in, the first screen is a single MainLoginFragment; with a
 * stored user and token, it is a single MainTabsFragment. The second test writes both the user and
 * the token before launching, so the start reads them. The @After sign-out clears them again.
 */
package com.telvilia.vgo

import android.widget.TextView
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.main.MainTabsFragment
import com.telvilia.appbase.repository.login.data.LoginToken
import com.telvilia.appbase.repository.user.proto.UserDto
import login.MainLoginFragment
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The app starts as Android starts it, MyApplication first, to the launcher's first screen. */
@RunWith(AppHostRunner::class)
class MainActivityStartTest {

    /** The app's singletons outlive a test here (one process), so a stored sign-in is signed out. */
    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun signedOutStartShowsTheLoginEntry() {
        val activity = AppStart.launch()

        val login = activity.supportFragmentManager.fragments.filterIsInstance<MainLoginFragment>().single()
        assertEquals("Phone", (login.binding!!.phoneLoginBtn as TextView).text.toString())
        assertTrue(AppStart.texts(activity.window.decorView).any { it.startsWith("By signing in you agree") })
    }

    @Test
    fun storedSignInStartsOnTheMainTabs() {
        LocalUserRepository.updateLatestUser(UserDto(id = 7L, nickName = "Ann", status = 2))
        // The token is saved under uid 7, the same id as the user stored just above, so the start
        // finds a user and a token for one account.
        LoginRepository.getInstance().tokenStore.updateAndPersist(LoginToken("s", "t"), 7L, 1)

        val activity = AppStart.launch()

        val tabs = activity.supportFragmentManager.fragments.filterIsInstance<MainTabsFragment>().single()
        assertEquals(5, tabs.binding!!.tabLayout.tabCount)
    }
}
