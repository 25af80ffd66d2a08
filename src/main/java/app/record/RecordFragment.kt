package app.record

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

/**
 * A records page: its [viewModel] holds the records and the failure of the last load, and
 * SwitchAction 4 loads them again (a retry clears the failure first).
 */
open class RecordFragment : Fragment() {

    val viewModel: RecordViewModel by viewModels()
}
