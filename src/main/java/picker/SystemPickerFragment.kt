package picker

import selector.BasePictureFragment

/** The picture selector page that picks through the system's document picker. */
class SystemPickerFragment : BasePictureFragment()
