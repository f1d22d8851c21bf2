package com.lorradex.base.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Keeps the tab fragments added to one container and shows one of them at a time. */
object FragmentUtils {

    /** Adds [fragments] under [tags] (once) and shows the one at [position], hiding the others. */
    fun replaceFragment(
        manager: FragmentManager, fragments: List<Fragment>, containerId: Int, tags: List<String?>, position: Int
    ) {
        // tags is indexed like fragments and must be at least as long. A position outside the list
        // hides every fragment.
        val transaction = manager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (!fragment.isAdded) transaction.add(containerId, fragment, tags[i])
            if (i == position) transaction.show(fragment) else transaction.hide(fragment)
        }
        // commitNow applies the change before returning. A commit made this way cannot be added to
        // the back stack.
        transaction.commitNow()
    }

    /** Shows the fragment added under the tag [title] and hides the others. */
    fun setSelectedTitle(title: String?, fragments: List<Fragment>) {
        // An unknown or not yet added title changes nothing. The commit runs later, not
        // immediately.
        val target = fragments.firstOrNull { it.tag == title && it.isAdded } ?: return
        val transaction = target.parentFragmentManager.beginTransaction()
        fragments.filter { it.isAdded }.forEach { if (it === target) transaction.show(it) else transaction.hide(it) }
        transaction.commit()
    }
}
