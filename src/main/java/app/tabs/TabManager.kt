/*
 * Lazily created, synchronized singleton that turns TabRegistry's key order into the list of tabs
 * to show.
 */
package app.tabs

import app.base.util.AppUtils
import com.lorradex.os.App
import app.core.base.storage.PrefStore

class TabManager private constructor(){
    companion object{
        private val instanceLazy = lazy( LazyThreadSafetyMode.SYNCHRONIZED) { TabManager() }
        val instance: TabManager by instanceLazy
    }

    // Font and tool tabs are always shown; others only when their stored flag is 1
    private fun isVisibleTab(tab:String): Boolean {
        return (tab == BottomTab.TAB_TEXTFONT || tab == BottomTab.TAB_SETTING || AppUtils.getFlag(PrefStore.get(App.getApplication(),tab), 2)==1)
    }
    private fun isTabAllowed(tag:String): Boolean {
        return true
    }

    fun getTabs():List<BottomTab>{
        val items = arrayListOf<BottomTab>()
        // In legacy mode a key must pass isVisibleTab; otherwise every key passes. Keys that
        // createTab maps to null are dropped.
        TabRegistry.tabKeys.forEach { tag ->
            if(if(AppUtils.isLegacyMode()) isVisibleTab(tag) else isTabAllowed(tag))
                TabRegistry.createTab(tag)?.let {
                    // Position is the index in the filtered list, so if the video tab is hidden,
                    // the calendar tab gets 1.
                    it.position = items.size
                    items.add(it)
                }
        }
        return items
    }
}
