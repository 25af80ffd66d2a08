package navigation

import android.view.View

/** Opens the signed-in user's backpack: the prop store on its backpack tab (propsType 1). */
fun navigateToBackpack(view: View) {
    AristocracyNavigator.openStore(view.context, null, 1, null)
}
