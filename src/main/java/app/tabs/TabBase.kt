/*
 * Base for tabs: a title, a list position and a fragment factory.
 */
package app.tabs

import androidx.fragment.app.Fragment

abstract class TabBase {
    var title: String?=""
    var position:Int=0

    abstract fun createFragment():Fragment

}
