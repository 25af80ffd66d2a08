package app.page

import androidx.fragment.app.Fragment

/**
 * The page that the settings screen's tenth item opens over the activity's content, sliding in
 * with the app's page animations.
 */
class AnimatedPageFragment : Fragment()
