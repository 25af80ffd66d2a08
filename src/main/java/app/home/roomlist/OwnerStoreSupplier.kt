/*
 * Produces a value on demand through invoke, with kind choosing both how target is cast and what
 * is returned. Kinds 0–2, 12, 17 and 22 read a viewModelStore through an owner object. The paired
 * kinds from 4 to 28 work in twos: the even kind returns the fragment itself, and the odd kind
 * after it expects another OwnerStoreSupplier and returns its fragment's viewModelStore. Kind 3
 * compiles a SQL statement, and every other kind builds a SQLite helper from a DatabaseConfig. A
 * target whose type does not match the kind fails with ClassCastException.
 */
package app.home.roomlist

import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import app.calculator.ViewModelSupplier
import account.ChangePhoneDialog
import app.createroom.ui.ActivityOwnerProvider
import androidx.room.RoomDatabase
import app.velnevan.BaseConditionWatcher
import app.entry.DiaEntryFragment
import app.eventcenter.EventCenterFragment
import app.game.callbacks.GenericCallbackHolder
import app.moment4.MomentDetailFragment
import app.bills.BillFragmentProviderAction
import app.ranking.RankingListFragment
import app.recharge.RechargeDialogFragment
import app.room.adapter2.PlayFragment
import app.roomlist2.RegionRoomListFragment
import app.sqlite.ConfiguredSqliteHelper
import app.sqlite.DatabaseConfig
import apply.notice.ApplySysMsgFragment
import com.telvilia.selmeria.module.room.component.member.invite.InvitableRoomUserListFragment
import com.telvilia.vgo.module.relation.couple.hut.SellaRixFragment
import explore.ExploreFragment
import invite.CouponFragment
import java.io.File

/**
 * Shared producer; [kind] selects whether it yields a fragment, its view model store,
 * a compiled SQL statement or a configured SQLite helper.
 */
class OwnerStoreSupplier(val kind: Int, val target: Any) : Function0<Any> {
    override fun invoke(): Any {
        // Each branch casts target without checking its type first, so a supplier must be built
        // with the target type its kind expects.
        return when (kind) {
            0 -> ((target as ActivityOwnerProvider).owner.viewModelStore)
            1 -> ((target as ActivityOwnerProvider).owner.viewModelStore)
            2 -> ((target as BillFragmentProviderAction).fragment.viewModelStore)
            // For kind 3, target supplies both the SQL text and the Room database.
            3 -> {
                val statement = target as BaseConditionWatcher
                val sql = statement.createSql()
                val database = statement.primary as RoomDatabase
                // Room's checks run before the statement is compiled. A call on the main thread,
                // or inside a suspending transaction, throws instead of compiling.
                database.assertNotMainThread()
                database.assertNotSuspendingTransaction()
                database.openHelper.writableDatabase.compileStatement(sql)
            }
            4 -> ((target as EventCenterFragment))
            // For example, OwnerStoreSupplier(5, OwnerStoreSupplier(4, fragment)) returns that
            // EventCenterFragment's store.
            5 -> (((target as OwnerStoreSupplier).target as EventCenterFragment).viewModelStore)
            6 -> ((target as MomentDetailFragment))
            7 -> (((target as OwnerStoreSupplier).target as MomentDetailFragment).viewModelStore)
            8 -> ((target as RankingListFragment))
            9 -> (((target as OwnerStoreSupplier).target as RankingListFragment).viewModelStore)
            10 -> ((target as InvitableRoomUserListFragment))
            11 -> (((target as OwnerStoreSupplier).target as InvitableRoomUserListFragment).viewModelStore)
            12 -> ((target as ViewModelSupplier).fragment.viewModelStore)
            13 -> ((target as ExploreFragment))
            14 -> (((target as OwnerStoreSupplier).target as ExploreFragment).viewModelStore)
            15 -> ((target as RechargeDialogFragment))
            16 -> (((target as OwnerStoreSupplier).target as RechargeDialogFragment).viewModelStore)
            17 -> ((target as PlayFragment).fragment.viewModelStore)
            18 -> ((target as RegionRoomListFragment))
            19 -> (((target as OwnerStoreSupplier).target as RegionRoomListFragment).viewModelStore)
            20 -> ((target as DiaEntryFragment))
            21 -> (((target as OwnerStoreSupplier).target as DiaEntryFragment).viewModelStore)
            22 -> ((target as CouponFragment).fragment.viewModelStore)
            23 -> ((target as ApplySysMsgFragment))
            24 -> (((target as OwnerStoreSupplier).target as ApplySysMsgFragment).viewModelStore)
            25 -> ((target as SellaRixFragment))
            26 -> (((target as OwnerStoreSupplier).target as SellaRixFragment).viewModelStore)
            27 -> ((target as ChangePhoneDialog))
            28 -> (((target as OwnerStoreSupplier).target as ChangePhoneDialog).viewModelStore)
            else -> {
                val config = target as DatabaseConfig
                val helper: SQLiteOpenHelper
                // The file goes in noBackupFilesDir only on API 23 and up, when a name is set and
                // noBackupFiles is true; otherwise the name is passed through unchanged.
                if (Build.VERSION.SDK_INT >= 23 && config.name != null && config.noBackupFiles) {
                    val absolutePath = File(config.context.noBackupFilesDir, config.name!!).absolutePath
                    helper = ConfiguredSqliteHelper(
                        config.context,
                        absolutePath,
                        GenericCallbackHolder(8),
                        config.callback,
                        config.enabled
                    )
                } else {
                    helper = ConfiguredSqliteHelper(
                        config.context,
                        config.name,
                        GenericCallbackHolder(8),
                        config.callback,
                        config.enabled
                    )
                }
                // Write-ahead logging is applied after construction, following the config flag.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLogging)
                helper
            }
        }
    }
}
