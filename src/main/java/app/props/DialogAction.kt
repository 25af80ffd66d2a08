/*
 * A no-argument callback whose behavior is chosen by its constructor index: 0 opens the
 * special-relation rules page for the fragment's context, 1 sends prop type 5 through the
 * fragment, and any other index builds a view-model factory for the fragment's prop type.
 */
package app.props

import app.config.UrlConfig
import app.webcache.WebBrowseLauncher
import app.props.StorePropsViewModelFactory as PropTypeFactory

class DialogAction(val fragment: StorePropsFragment, private val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when(index) {
            0 -> {
                WebBrowseLauncher.open(
                    context = fragment.requireContext(),
                    flags = 12,
                    url = UrlConfig.cSpecialRelationRulesUrl,
                )
                return Unit
            }
            1 -> {
                fragment.handleSendProp(5)
                return Unit
            }
            else -> {
                return PropTypeFactory(fragment.propType)
            }
        }
    }
    }
