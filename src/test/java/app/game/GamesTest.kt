package app.game

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.account.Steps
import app.account.Steps.page
import app.account.Steps.tap
import app.account.Steps.waitFor
import app.game.match.MatchGameRoomController
import app.gamecenter.GameCenterFragment
import app.home.HomeTestSupport.api
import app.home.HomeTestSupport.otherRoom
import app.home.HomeTestSupport.otherUser
import app.home.HomeTestSupport.texts
import app.home2.RoomsFragment
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.media.effect.ActivityShareBinding
import app.rennefen.RoomUserProfileFragment
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import app.state3.FlagViewModel
import app.state3.checkCandleStatus
import com.telvilia.chatroom.repository.game.proto.ModeGameCurrencyFee
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameSimpleDefinition
import com.telvilia.selmeria.module.game.room.GameRoomActivity
import com.telvilia.selmeria.module.game.room.GameRoomBottomFragment
import com.telvilia.selmeria.module.game.room.GameRoomFragment
import com.telvilia.selmeria.module.game.sud.BelmeNexComponent
import com.telvilia.selmeria.module.room.ChatRoomActivity
import com.telvilia.selmeria.module.room.component.widget.RoomExitWidget
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.R
import com.telvilia.vgo.module.game.GameCenterActivity
import com.telvilia.vgo.module.game.broadcast.LorneNoFragment
import com.telvilia.vgo.module.game.match.GameMatchFragment
import com.telvilia.widget.widget.ui.BackgroundPageAdapterHolder
import com.telvilia.widget.widget.web.BaseWebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The games: the game centre's list from the backend stand-in and a match into a room, the game
 * room with its game loaded through the game SDK stand-in, a game made at a fee in the own room, and the winners' list
 * and web game.
 */
@RunWith(AppHostRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class GamesTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    /** From the home banner that names the games to the game centre, once its games are listed. */
    private fun gameCentre(main: FragmentActivity): FragmentActivity {
        val home = main.page<RoomsFragment>()!!
        val pager = home.binding!!.bannerWidget.findViewById<ViewPager2>(R.id.image_viewpager)!!
        waitFor("banners") { (pager.adapter?.itemCount ?: 0) >= 3 }
        val games = (pager.adapter as BackgroundPageAdapterHolder).banners.indexOfFirst { it.linkUrl == "vgo://view?type=game" }
        // The banners slide by themselves: the games banner is brought back until it shows.
        val banners = pager.getChildAt(0) as RecyclerView
        waitFor("the games banner") { (banners.findViewHolderForAdapterPosition(games) != null).also { if (!it) pager.setCurrentItem(games, false) } }
        banners.findViewHolderForAdapterPosition(games)!!.itemView.performClick()
        val centre = Steps.next(main)
        assertTrue(centre is GameCenterActivity)
        waitFor("games") { centre.page<GameMatchFragment>()?.binding?.rvGames?.childCount == 3 }
        return centre
    }

    private fun games(centre: FragmentActivity) = centre.page<GameMatchFragment>()!!.binding!!.rvGames

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun gameCentreListsTheGamesAndATapMatchesIntoTheRoomOfTheOneWaiting() {
        val host = otherRoom("5551390", "Ludo lounge")
        val hostRoom = api(host, "broadcast/room/getMyOwnRoom", "{}").getAsJsonObject("roomInfo").get("roomId").asString
        api(host, "broadcast/room/fun/multipleUserGame/matchGame", """{"createType":2}""")
        val centre = gameCentre(Steps.signUp("5551310", "secret123", "Gina Gamer"))
        assertTrue("Games" in texts(centre))
        // Shown, each game draws its icon from the stand-in: drawn (again once a loaded picture's fade-in, counted
        // from its first frame, is over), each row shows its own.
        Steps.show(centre)
        Steps.pictures(games(centre), 3)
        val rows = Bitmap.createBitmap(games(centre).width, games(centre).height, Bitmap.Config.ARGB_8888)
        repeat(2) { games(centre).draw(Canvas(rows)); Steps.idle() }
        val colours = (0 until 3).map { games(centre).getChildAt(it).run { rows.getPixel(right - 4, top + 60) } }
        assertEquals(3, colours.filter { Color.alpha(it) == 255 }.toSet().size)

        // Ludo, the second game: the host waits for it, so the match opens the host's room.
        tap(games(centre).getChildAt(1))
        waitFor("the match") { shadowOf(centre.application).peekNextStartedActivity() != null }
        val room = shadowOf(centre.application).nextStartedActivity
        assertEquals(ChatRoomActivity::class.java.name, room.component!!.className)
        assertEquals(hostRoom, room.getStringExtra("roomId"))
    }

    @Test
    fun gameRoomMatchesLoadsTheGameAndExitsThroughItsWidget() {
        val host = otherRoom("5551391", "UMO hall")
        val hostRoom = api(host, "broadcast/room/getMyOwnRoom", "{}").getAsJsonObject("roomInfo").get("roomId").asString
        backend.WalletServiceStandIn.pay(host, backend.WalletServiceStandIn.CRYSTAL, 100, "charge", "Test credit")
        api(host, "broadcast/room/fun/multipleUserGame/matchGameRoom", """{"type":3,"modeType":1,"currencyType":1,"feePriceEnum":1}""")
        val centre = gameCentre(Steps.signUp("5551311", "secret123", "Rita Room"))

        // UMO is played in game rooms at its fee (100 crystals): without them the match is refused, and the app offers a recharge,
        // naming the crystals held.
        games(centre).getChildAt(2).performClick()
        waitFor("the recharge offer") { ShadowDialog.getShownDialogs().any { it.isShowing && "Cancel" in com.telvilia.vgo.AppStart.texts(it.window!!.decorView) } }
        val offer = com.telvilia.vgo.AppStart.texts(ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView)
        assertEquals(listOf("Not enough crystals", "You don't have enough crystals. Your balance: 0"), offer.take(2).map { it.trimEnd('\u200b') })
        app.moment.MomentTestSupport.tapDialog("Cancel")
        shadowOf(centre).nextStartedActivity ?: shadowOf(centre.application).nextStartedActivity
        // With them, the game room screen opens and waits for the match, which takes the fee of both.
        val me = LocalUserRepository.getCurrentUid()!!.toLong()
        backend.WalletServiceStandIn.pay(me, backend.WalletServiceStandIn.CRYSTAL, 100, "charge", "Test credit")
        games(centre).getChildAt(2).performClick()
        val intent = shadowOf(centre).nextStartedActivity ?: shadowOf(centre.application).nextStartedActivity
        // The screen is made as the tap starts it, and joins the room the match found.
        val room = Robolectric.buildActivity(GameRoomActivity::class.java, intent).setup().get()
        waitFor("the match") { MatchGameRoomController.currentRoomId != null }
        assertEquals(hostRoom, room.roomId)
        assertEquals(listOf(0L, 0L), listOf(host, me).map { backend.WalletServiceStandIn.account(it).crystals })
        val game = room.supportFragmentManager.fragments.filterIsInstance<GameRoomFragment>().first().gameComponent!!
        waitFor("the game loaded") { (game.container?.childCount ?: 0) > 0 }
        assertEquals(1562998063919108097L, game.gameViewModel.gameId)
        assertEquals(View.VISIBLE, game.gameView!!.visibility)
        // The game has started: its loading bar is gone.
        waitFor("the game started") { game.binding!!.pbGameLoading.visibility == View.GONE }

        // Back asks first; the widget's exit quits the match and closes the screen.
        room.onBackPressedDispatcher.onBackPressed()
        Steps.idle()
        val widget = room.supportFragmentManager.findFragmentByTag(GameRoomActivity.EXIT_WIDGET) as RoomExitWidget
        assertEquals(View.GONE, widget.binding!!.llReport.visibility)
        tap(widget.binding!!.ivExit)
        assertTrue(room.isFinishing)
        // The user left the game: one player is too few, and the game of the host's room ends.
        val gameOf = { api(host, "broadcast/room/fun/multipleUserGame/getRoomMultipleUserGameInfos", """{"roomId":"$hostRoom"}""") }
        waitFor("the exit") { gameOf().getAsJsonArray("gameInfos")[0].asJsonObject.get("status").asInt == 3 }
    }

    /** A game of UMO matched by [host] and [partner] in the host's room, whose id this is. */
    private fun umo(host: Long, partner: Long, mode: Int = 1): String {
        val game = """{"type":3,"modeType":$mode,"currencyType":1,"feePriceEnum":$mode}"""
        for (player in listOf(host, partner)) {
            backend.WalletServiceStandIn.pay(player, backend.WalletServiceStandIn.CRYSTAL, if (mode == 1) 100 else 500, "charge", "Test credit")
            api(player, "broadcast/room/fun/multipleUserGame/matchGameRoom", game)
        }
        return api(host, "broadcast/room/getMyOwnRoom", "{}").getAsJsonObject("roomInfo").get("roomId").asString
    }

    /** The game room of [room] entered, once its game is loaded in the game panel. */
    private fun gameRoom(main: FragmentActivity, room: String): GameRoomActivity {
        val screen = Robolectric.buildActivity(GameRoomActivity::class.java, Intent(main, GameRoomActivity::class.java).putExtra("roomId", room)).setup().get()
        waitFor("the game loaded") { (screen.game().container?.childCount ?: 0) > 0 }
        return screen
    }

    private fun GameRoomActivity.game(): BelmeNexComponent = page<GameRoomFragment>()!!.gameComponent!!

    @Test
    fun aUserJoinsTheGameOfAGameRoomGetsReadyAndTheGameStarts() {
        val host = otherRoom("5551392", "Ready hall")
        val partner = otherUser("5551393", "Pat Partner", "US")
        val room = umo(host, partner)
        val game = gameRoom(Steps.signUp("5551314", "secret123", "Jo Joiner"), room).game()
        val info = { game.viewModel().getMultiUserGameViewModel().gameInfoLiveData.value!! }
        val button = { label: String -> Steps.views(game.container!!).first { (it as? Button)?.text == label } }

        // Ready before joining: the server refuses, and says so.
        tap(button("Ready"))
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast()?.endsWith("(10400)") == true }
        // The game's join takes its fee (100 crystals): without them the server refuses, and the app offers a recharge.
        tap(button("Join"))
        waitFor("the recharge offer") { ShadowDialog.getShownDialogs().any { it.isShowing && "Cancel" in com.telvilia.vgo.AppStart.texts(it.window!!.decorView) } }
        app.moment.MomentTestSupport.tapDialog("Cancel")
        // With them, the join button takes the user into the game, paid; the others are ready, so the user's ready starts it.
        val me = LocalUserRepository.getCurrentUid()!!.toLong()
        backend.WalletServiceStandIn.pay(me, backend.WalletServiceStandIn.CRYSTAL, 100, "charge", "Test credit")
        tap(button("Join"))
        waitFor("the join") { info().hasJoinedGame(me) }
        assertEquals(0L, backend.WalletServiceStandIn.account(me).crystals)
        assertEquals(1, info().getPlayerState(me))
        for (player in listOf(host, partner)) api(player, "broadcast/room/fun/multipleUserGame/userReady", """{"roomId":"$room"}""")
        tap(button("Ready"))
        waitFor("the start") { info().status == 2 }
        assertEquals(listOf(2, 2, 2), info().playingInfo!!.gameUsers!!.map { it.status })
    }

    @Test
    fun theGameRoomsSeatShowsItsHostTakingAndLeavingIt() {
        val host = otherRoom("5551380", "Seat hall")
        val room = umo(host, otherUser("5551381", "Pia Player", "US"))
        val screen = gameRoom(Steps.signUp("5551317", "secret123", "Sid Seats"), room)
        val seat = ActivityShareBinding.bind(screen.findViewById<View>(R.id.game_room_seat)!!)
        val sitter = { (seat.avatarView.tag as? RoomSeatInfo)?.userId }
        // The host takes the room's first seat, their own: the game room's seat shows them, and a tap opens their card.
        api(host, "broadcast/room/join", """{"roomId":"$room"}""")
        api(host, "broadcast/room/changeSeat", """{"roomId":"$room","seatPosition":-1}""")
        waitFor("the host on the seat") { sitter() == host }
        tap(seat.avatarView)
        assertEquals(host, screen.page<RoomUserProfileFragment>()!!.arguments!!.getLong("uid"))
        // The host leaves the seat: it shows empty again.
        api(host, "broadcast/room/changeSeat", """{"roomId":"$room","seatPosition":-100000}""")
        waitFor("the seat empty") { sitter() == null }
    }

    @Test
    fun aGameThatFailsToLoadEndsItsLoading() {
        val room = umo(otherRoom("5551394", "Broken hall"), otherUser("5551395", "Lu Loader", "US"), mode = 2)
        val game = gameRoom(Steps.signUp("5551315", "secret123", "Fay Failure"), room).game()
        // The game reports its load failed (an error code): the loading bar goes, whatever stage it was at.
        game.setLoading(true)
        game.gameViewModel.mgDecorator.onGameLoadingProgress(1, -1, 0)
        assertEquals(View.GONE, game.binding!!.pbGameLoading.visibility)
    }

    @Test
    fun aTextSentInTheGameRoomShowsInItsMessages() {
        val room = umo(otherRoom("5551396", "Chat hall"), otherUser("5551397", "Pa Pal", "US"))
        val screen = gameRoom(Steps.signUp("5551316", "secret123", "Cy Chatter"), room)
        val bottom = screen.page<GameRoomBottomFragment>()!!.binding!!
        val send = { text: String -> bottom.inputBar.messageInput.setText(text); bottom.inputBar.messageInput.onEditorAction(EditorInfo.IME_ACTION_SEND) }
        tap(bottom.toolBar.primaryIcon)
        // A blank text is not sent: the input stays open.
        send("   ")
        Steps.idle()
        assertEquals(View.VISIBLE, bottom.replyBar.root.visibility)
        // Sent, the input closes; opened again, the room's messages show the text.
        send("Good luck all")
        waitFor("the text sent") { bottom.replyBar.root.visibility == View.GONE }
        tap(bottom.toolBar.primaryIcon)
        waitFor("my text") { "Good luck all" in texts(screen) }
    }

    /**
     * The own room entered from a match's go-room (its openGameType) opens the game's create dialog: a fee of the game's,
     * joined too, paid from the wallet; the game shows in the room and on the game rooms tab, and its creator cancels it,
     * the fee paid back.
     */
    @Test
    fun aGameMadeInTheOwnRoomAtAFeeIsListedAndCancelled() {
        val (main, own) = com.telvilia.selmeria.module.setting.RoomSettingSteps.ownRoom("5551318", "Gail Creator", "Gail's games")
        val me = LocalUserRepository.getCurrentUid()!!.toLong()
        val roomId = own.intent.getStringExtra("roomId")!!
        own.finish()
        backend.WalletServiceStandIn.pay(me, backend.WalletServiceStandIn.CRYSTAL, 1000, "charge", "Test credit")
        val room = Robolectric.buildActivity(ChatRoomActivity::class.java, Intent(main, ChatRoomActivity::class.java)
            .putExtra("roomId", roomId).putExtra("openGameType", 2)).setup().get()
        waitFor("the create dialog's fee") { room.page<app.game.multiuser.MultipleUserGameFragment>()?.binding?.tvPrice?.text?.toString() == "100" }
        val create = room.page<app.game.multiuser.MultipleUserGameFragment>()!!.binding!!
        assertEquals(View.VISIBLE, create.layoutCurrency1.visibility)
        create.checkBox.isChecked = true
        tap(create.tvStart)
        val game = room.page<com.telvilia.selmeria.module.room.ChatRoomFragment>()!!.belmeNexComponent!!
        waitFor("the game in the room") { (game.container?.childCount ?: 0) > 0 }
        assertEquals(900L, backend.WalletServiceStandIn.account(me).crystals)

        // The game rooms tab lists the room.
        val tabs = main.page<app.main.MainTabsFragment>()!!.binding!!.tabLayout
        tabs.getTabAt(1)!!.select()
        Steps.idle()
        Steps.views(main.window.decorView).filterIsInstance<ViewPager2>().first { it.adapter is app.home.TabPagerAdapter }.setCurrentItem(2, false)
        waitFor("the game room's row") { main.page<app.sync.GameRoomsFragment>()?.view?.let { "Gail's games" in com.telvilia.vgo.AppStart.texts(it) } == true }

        tap(game.binding!!.tvGameCancel)
        app.moment.MomentTestSupport.tapDialog("OK")
        waitFor("the fee back") { backend.WalletServiceStandIn.account(me).crystals == 1000L }
        assertEquals(3, api(me, "broadcast/room/fun/multipleUserGame/getRoomMultipleUserGameInfos", """{"roomId":"$roomId"}""")
            .getAsJsonArray("gameInfos")[0].asJsonObject.get("status").asInt)
    }

    @Test
    fun aModeWithoutItsFeeAndAWebGameAboveTheLevelAreRefused() {
        val main = Steps.signUp("5551313", "secret123", "Rufus Rule")
        // A game-room match needs the mode's currency and its first fee; without them none starts.
        val noFee = MultipleUserGameSimpleDefinition("", "", "", 9, 2, "Nine", 9, true, 0, listOf(ModeGameCurrencyFee(2, 1, true, emptyList())))
        MatchGameRoomController.startMatch(noFee, 2)
        Steps.idle()
        assertEquals(main.getString(R.string.av_start_matching_failed), ShadowToast.getTextOfLatestToast())
        assertNull(MatchGameRoomController.currentMatchJob)

        // The second web game asks a wealth level the new user lacks: refused, no page opens.
        val webGames = FlagViewModel()
        webGames.checkCandleStatus(2) { throw AssertionError("opened $it") }
        waitFor("the refusal") { !webGames.flag }
        Steps.idle()
        assertEquals(main.getString(R.string.web_game_play_toast), ShadowToast.getTextOfLatestToast())
        // The third asks a user level as well (standard type 1): the refusal names both levels.
        webGames.checkCandleStatus(3) { throw AssertionError("opened $it") }
        waitFor("the second refusal") { !webGames.flag }
        Steps.idle()
        assertEquals(main.getString(R.string.web_game_play_text, 5, 3), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun winnersListAndTheWebGameOfTheBanner() {
        val centre = gameCentre(Steps.signUp("5551312", "secret123", "Wanda Web"))
        tap(centre.page<LorneNoFragment>()!!.binding!!.footer)
        val list = Steps.next(centre)
        waitFor("winners") { texts(list).containsAll(listOf("Yusuf", "Sara")) }
        // Newest first, as the server keeps them; a prize of coins shows its amount.
        val shown = texts(list).filter { it in setOf("Lina", "Omar", "Sara", "Yusuf") }
        assertEquals(listOf("Yusuf", "Sara", "Omar", "Lina").take(shown.size), shown)
        assertTrue("X 300" in texts(list))

        // The game centre's banner is a web game: the web screen opens its page.
        val banner = centre.page<GameCenterFragment>()!!.binding!!.banner
        waitFor("banner") { banner.isShown }
        val pager = banner.findViewById<ViewPager2>(R.id.image_viewpager)!!
        waitFor("banner page") { (pager.getChildAt(0) as RecyclerView).childCount > 0 }
        (pager.getChildAt(0) as RecyclerView).getChildAt(0).performClick()
        val web = Steps.next(centre)
        assertTrue(web is BaseWebActivity)
        assertEquals("https://localhost/webgame/1", web.intent.getStringExtra("url"))
    }

    /** A new user's game centre where the user waits for Ludo, the second game (no one waits for it), until the match's minute runs out. */
    private fun matchRunsOut(phone: String, name: String): FragmentActivity {
        val centre = gameCentre(Steps.signUp(phone, "secret123", name))
        tap(games(centre).getChildAt(1))
        waitFor("the matching dialog") { centre.page<ui.dialogs.PulseDialogFragment>()?.isAdded == true }
        // What the matching timer posts when the minute runs out.
        app.im.StartupTask(17).run()
        val me = LocalUserRepository.getCurrentUid()!!.toLong()
        waitFor("the match cancelled and its expire dialog") {
            backend.GameServiceStandIn.queues[2]?.contains(me) == false && centre.page<ui.dialogs.CountdownDialogFragment>() != null
        }
        return centre
    }

    /** A match that runs out offers the expire dialog: its go-room opens the user's own room with the game's create dialog. */
    @Test
    fun aMatchThatRunsOutGoesToTheOwnRoomFromItsExpireDialog() {
        val centre = matchRunsOut("5551319", "Max Matcher")
        val expire = centre.page<ui.dialogs.CountdownDialogFragment>()!!.requireView()
        tap(Steps.views(expire).first { (it as? android.widget.TextView)?.text == centre.getString(R.string.mu_game_match_go_room) })
        val room = shadowOf(centre.application).nextStartedActivity
        assertEquals(ChatRoomActivity::class.java.name, room?.component?.className)
        assertEquals(2, room.getIntExtra("openGameType", 0))
    }

    /** The expire dialog's countdown that ends while the app is in the background closes the dialog without a crash. */
    @Test
    fun theExpireDialogsCountdownEndsInTheBackground() {
        val centre = matchRunsOut("5551320", "Bea Background")
        val host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        host.callActivityOnPause(centre); host.callActivityOnStop(centre)
        Steps.idle(6)
        host.callActivityOnStart(centre); host.callActivityOnResume(centre)
        assertNull(centre.page<ui.dialogs.CountdownDialogFragment>())
    }
}
