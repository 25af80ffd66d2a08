package debugui

import androidx.fragment.app.Fragment

/**
 * The page the debug screen (com.telvilia.vgo.debug.DebugActivity) puts into its frame container.
 * It holds no view of its own yet.
 */
class DebugFragment : Fragment()
