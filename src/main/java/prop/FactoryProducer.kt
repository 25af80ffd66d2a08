package prop

import app.prop.recycler.StoreMyPropsViewModelFactory

/**
 * The factory producer of a lazily made props view model: the factory makes the view model of the user's props of
 * store tab [tab] (5: the topping cards the room picker uses).
 */
class FactoryProducer(private val tab: Int) : () -> Any? {
    override fun invoke(): Any? = StoreMyPropsViewModelFactory(tab)
}
