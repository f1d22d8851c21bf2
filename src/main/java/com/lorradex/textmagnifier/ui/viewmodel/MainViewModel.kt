package com.lorradex.textmagnifier.ui.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.tabs.BottomTab
import app.tabs.TabManager

/** The main screen's tabs (from TabManager), their fragments and tags (the tab cmds). */
class MainViewModel : ViewModel() {
    /**
     * Lazy, and held by the ViewModel, so tabs and fragments are built once and survive
     * configuration changes.
     */
    private val tabs: List<BottomTab> by lazy { TabManager.instance.getTabs() }
    /**
     * One fragment per tab, in the same order as the tabs.
     */
    private val tabFragments: List<Fragment> by lazy { tabs.map { it.createFragment() } }

    fun getItems(): List<BottomTab> = tabs

    fun getFragments(): List<Fragment> = tabFragments

    fun getTags(): List<String?> = tabs.map { it.cmd }

    /**
     * A position outside the tab list gives null.
     */
    fun tagAt(position: Int): String? = tabs.getOrNull(position)?.cmd
}
