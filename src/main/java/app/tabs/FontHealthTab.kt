/*
 * Bottom tab whose label and icon switch between a font variant and a health variant, driven by
 * one LiveData shared by every instance. createView observes it with the parent's view-tree
 * lifecycle owner. If there is none, the tab keeps the title and icon it was built with.
 */
package app.tabs

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.lorradex.magnifier.R

class FontHealthTab : BottomTab(){
    companion object{
        var fontTypeValue = 1
        var healthyTypeValue = 2
        val typeLiveData = MutableLiveData<Int>()
    }

    private fun applyType(type: Int){
        // Only healthyTypeValue picks the health look, and any other value reverts to the font
        // look.
        if(type == healthyTypeValue){
            title = "健康"
            iconResId = R.drawable.select_tab_healthy
        }else{
            title = "字号"
            iconResId = R.drawable.select_tab_font
        }

        updateSelected(isSelected)
    }

    override fun createView(parent: ViewGroup): View? {
        val view = super.createView(parent)
        val lifecycle = parent.findViewTreeLifecycleOwner()
        lifecycle?.let { typeLiveData.observe(it, Observer {type->
            applyType(type)
        }) }
        return view
    }

    override fun updateSelected(selected: Boolean) {
        super.updateSelected(selected)
    }
}
