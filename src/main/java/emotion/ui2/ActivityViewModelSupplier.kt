/*
 * Returns the host activity's ViewModelStore when i is 0, 2, 4 or 6, and otherwise its default
 * view model factory. Both throw if the fragment is not attached.
 */
package emotion.ui2

class ActivityViewModelSupplier(
    val fragmentEmotion: EmotionFragment,
    val i: Int,
): Function0<Any> {



    override fun invoke(): Any {
        return when (i){
            0,2,4,6 -> fragmentEmotion.requireActivity().viewModelStore
            else -> fragmentEmotion.requireActivity().defaultViewModelProviderFactory
        }

    }

}
