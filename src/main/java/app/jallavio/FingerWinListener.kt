package app.jallavio

import androidx.fragment.app.Fragment

/**
 * Holds the screen a finger-guessing game message belongs to; the game's choice dialog is shown
 * from [fragment].
 */
class FingerWinListener(@JvmField val fragment: Fragment)
