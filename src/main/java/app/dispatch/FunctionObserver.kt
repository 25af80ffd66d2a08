/*
 * Lets callbacks from many screens be registered as a single LiveData Observer class, storing each
 * callback with an integer code chosen by the constructor overload. getFunctionDelegate and
 * onChanged read that code to cast the stored function back to the class its constructor took.
 * equals and hashCode depend only on the recovered delegate. The primary constructor is private,
 * so the thirty secondary constructors are the only way in. Each constructor pairs its code with
 * exactly the class the casts expect, so no cast can fail.
 */
package app.dispatch

import androidx.lifecycle.Observer
import app.family.FamilyStateCallback
import app.game.GameStateCallback
import app.game.multiuser.GameSetupLambda
import app.gift.GiftListCallback
import app.gift.GiftStateCallback
import app.home.HomeStateCallback
import app.mall.MallStateCallback
import app.match.MatchStateCallback
import app.medal.MedalStateCallback
import app.message.MessageStateCallback
import app.moment.MomentStateCallback
import app.music.MusicStateCallback
import app.pk.PkStateCallback
import app.popup.PopupCallback
import app.profile.ProfileStateCallback
import app.rank.RankStateCallback
import app.chatroom.RoomStateCallback
import app.task.TaskListCallback
import app.task.TaskStateCallback
import app.wallet.WalletStateCallback
import kotlin.jvm.internal.FunctionAdapter

// Forwards LiveData changes to a callback; type tells which callback class is wrapped.
class FunctionObserver private constructor(val type: Int, val function: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {

    /**
     * Overloads for the same callback class differ only in extra marker parameters. Their values
     * are never read; only their types pick the code.
     */
    constructor(function: HomeStateCallback) : this(10, function)

    /**
     * With a HomeStateCallback, adding any Byte moves the code from 10 to 15.
     */
    constructor(function: HomeStateCallback, marker: Byte) : this(15, function)

    constructor(function: BackgroundStateCallback) : this(4, function)

    constructor(function: BackgroundStateCallback, marker: Byte) : this(5, function)

    /**
     * The flag is ignored as well. A Byte marker alone gives code 5, and adding any Boolean gives
     * 14.
     */
    constructor(function: BackgroundStateCallback, marker: Byte, flag: Boolean) : this(14, function)

    constructor(function: BackgroundStateCallback, marker: Char) : this(6, function)

    /**
     * A plain literal such as 0 resolves to this Int overload (code 8). Reaching code 5 needs an
     * explicit Byte such as 0.toByte(), and code 6 needs a Char.
     */
    constructor(function: BackgroundStateCallback, marker: Int) : this(8, function)

    constructor(function: BackgroundStateCallback, marker: Short) : this(11, function)

    constructor(function: BackgroundPreviewHandler) : this(0, function)

    constructor(function: ProfileStateCallback) : this(1, function)

    constructor(function: GiftListCallback) : this(2, function)

    constructor(function: GiftStateCallback) : this(3, function)

    constructor(function: MessageStateCallback) : this(7, function)

    constructor(function: PopupCallback) : this(9, function)

    constructor(function: MomentStateCallback) : this(18, function)

    constructor(function: MomentStateCallback, marker: Byte) : this(21, function)

    constructor(function: MallStateCallback) : this(12, function)

    constructor(function: RankStateCallback) : this(13, function)

    constructor(function: WalletStateCallback) : this(16, function)

    constructor(function: GameStateCallback) : this(17, function)

    constructor(function: TaskListCallback) : this(19, function)

    constructor(function: TaskStateCallback) : this(20, function)

    constructor(function: FamilyStateCallback) : this(25, function)

    constructor(function: FamilyStateCallback, marker: Byte) : this(27, function)

    constructor(function: MatchStateCallback) : this(22, function)

    constructor(function: MedalStateCallback) : this(23, function)

    constructor(function: MusicStateCallback) : this(28, function)

    constructor(function: GameSetupLambda) : this(24, function)

    constructor(function: PkStateCallback) : this(26, function)

    /**
     * Code 29 is never named in any when. Every method reaches RoomStateCallback through its else
     * branch.
     */
    constructor(function: RoomStateCallback) : this(29, function)

    /**
     * Equality ignores the code and compares only delegates. FunctionObserver(cb) and
     * FunctionObserver(cb, 0.toByte()) are equal although their codes are 4 and 5. So is any other
     * Observer that is also a FunctionAdapter with an equal delegate.
     */
    override fun equals(other: Any?): Boolean {
        when (type) {
            // All branches, including else, run the same test. LiveData finds observers by equals,
            // so a fresh wrapper around the same callback matches the one already registered. It
            // can then be used to remove that registration.
            0 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            1 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            2 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            3 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            4 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            5 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            6 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            7 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            8 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            9 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            10 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            11 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            12 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            13 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            14 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            15 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            16 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            17 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            18 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            19 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            20 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            21 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            22 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            23 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            24 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            25 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            26 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            27 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            28 -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            else -> return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
        }
    }

    /**
     * Codes that share a class cast identically: 4, 5, 6, 8, 11 and 14 are
     * BackgroundStateCallback; 10 and 15 are HomeStateCallback; 18 and 21 are MomentStateCallback;
     * 25 and 27 are FamilyStateCallback.
     */
    override fun getFunctionDelegate(): Function<*> = when(type){
        0 -> function as BackgroundPreviewHandler
        1 -> function as ProfileStateCallback
        2 -> function as GiftListCallback
        3 -> function as GiftStateCallback
        4 -> function as BackgroundStateCallback
        5 -> function as BackgroundStateCallback
        6 -> function as BackgroundStateCallback
        7 -> function as MessageStateCallback
        8 -> function as BackgroundStateCallback
        9 -> function as PopupCallback
        10 -> function as HomeStateCallback
        11 -> function as BackgroundStateCallback
        12 -> function as MallStateCallback
        13 -> function as RankStateCallback
        14 -> function as BackgroundStateCallback
        15 -> function as HomeStateCallback
        16 -> function as WalletStateCallback
        17 -> function as GameStateCallback
        18 -> function as MomentStateCallback
        19 -> function as TaskListCallback
        20 -> function as TaskStateCallback
        21 -> function as MomentStateCallback
        22 -> function as MatchStateCallback
        23 -> function as MedalStateCallback
        24 -> function as GameSetupLambda
        25 -> function as FamilyStateCallback
        26 -> function as PkStateCallback
        27 -> function as FamilyStateCallback
        28 -> function as MusicStateCallback
        else -> function as RoomStateCallback
    }

    /**
     * Hashes the delegate so the hash agrees with equals. Two wrappers of one callback collide
     * even with different codes.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    /**
     * Each branch casts to the class the matching constructor accepted and calls its invoke with
     * the value unchanged, null included. Any result is discarded.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            // Code 0 forwards to BackgroundPreviewHandler, which itself casts the value to the
            // type its own branch expects.
            0 -> (function as BackgroundPreviewHandler).invoke(value)
            1 -> (function as ProfileStateCallback).invoke(value)
            2 -> (function as GiftListCallback).invoke(value)
            3 -> (function as GiftStateCallback).invoke(value)
            4 -> (function as BackgroundStateCallback).invoke(value)
            5 -> (function as BackgroundStateCallback).invoke(value)
            6 -> (function as BackgroundStateCallback).invoke(value)
            7 -> (function as MessageStateCallback).invoke(value)
            8 -> (function as BackgroundStateCallback).invoke(value)
            9 -> (function as PopupCallback).invoke(value)
            10 -> (function as HomeStateCallback).invoke(value)
            11 -> (function as BackgroundStateCallback).invoke(value)
            12 -> (function as MallStateCallback).invoke(value)
            13 -> (function as RankStateCallback).invoke(value)
            14 -> (function as BackgroundStateCallback).invoke(value)
            15 -> (function as HomeStateCallback).invoke(value)
            16 -> (function as WalletStateCallback).invoke(value)
            17 -> (function as GameStateCallback).invoke(value)
            18 -> (function as MomentStateCallback).invoke(value)
            19 -> (function as TaskListCallback).invoke(value)
            20 -> (function as TaskStateCallback).invoke(value)
            21 -> (function as MomentStateCallback).invoke(value)
            22 -> (function as MatchStateCallback).invoke(value)
            23 -> (function as MedalStateCallback).invoke(value)
            24 -> (function as GameSetupLambda).invoke(value)
            25 -> (function as FamilyStateCallback).invoke(value)
            26 -> (function as PkStateCallback).invoke(value)
            27 -> (function as FamilyStateCallback).invoke(value)
            // Code 28 is the last named case; anything above it falls to the RoomStateCallback
            // cast below.
            28 -> (function as MusicStateCallback).invoke(value)
            else -> (function as RoomStateCallback).invoke(value)
        }
    }
}
