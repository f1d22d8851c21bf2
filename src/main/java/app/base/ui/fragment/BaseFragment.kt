package app.base.ui.fragment

import androidx.fragment.app.Fragment

/**
 * Common base of the app's fragments; it adds nothing to Fragment.
 */
open class BaseFragment : Fragment()
