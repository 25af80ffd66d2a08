package app.prop.recycler

import app.config.UrlConfig
import app.webcache.WebBrowseLauncher

/**
 * Lazily produces either a view model (type 0) or opens the rules page and returns Unit.
 */
class PropDialogAction(
    private val fragment: PropRenewalFragment?,
    private val type: Int,
) : () -> Any {

    /** Kinds 2 and 3 need no fragment: the OK buttons of the prop bag's relation dialogs. */
    constructor(type: Int) : this(null, type)

    override fun invoke(): Any {
        return when (type) {
            // Type 0 creates a new PropViewModel for the fragment's props type on each
            // call.
            0 -> {
                PropViewModel(fragment!!.propsType)
            }

            1 -> {
                WebBrowseLauncher.open(12,
                    fragment!!.requireContext(),
                    UrlConfig.cSpecialRelationRulesUrl)
                Unit
            }

            // The dialog's OK: it only closes the dialog.
            2, 3 -> Unit

            else -> {
                WebBrowseLauncher.open(12,
                    fragment!!.requireContext(),
                    UrlConfig.cSpecialRelationRulesUrl
                )
                Unit
            }
        }
    }
}
