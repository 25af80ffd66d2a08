package app.blacklist.ui

import com.telvilia.vgo.module.setting.blacklist.BlacklistActivity

// kind 0 returns the view model store, any other kind the default creation extras
class ViewModelStoreGetter(private val kind: Int, private val activity: BlacklistActivity) : Function0<Any> {

    /**
     * The return type is Any because the two kinds return unrelated types; callers must cast
     * according to kind.
     */
    override fun invoke(): Any {
        when (this.kind) {
            0 -> return this.activity.viewModelStore
            else -> return this.activity.defaultViewModelCreationExtras
        }
    }
}
