package app.chatroom.newusergift

// Supplies the activity's view model store, its default factory, or the dialog itself
class ActivityViewModelSource(
    val dialog: NewUserGiftDialog,
    val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        val dialog = dialog
        val kind = kind
        when (kind) {
            0 -> {
                return dialog.requireActivity().viewModelStore
            }

            1 -> {
                return dialog.requireActivity().defaultViewModelProviderFactory
            }

            else -> {
                return dialog
            }
        }
    }
}
