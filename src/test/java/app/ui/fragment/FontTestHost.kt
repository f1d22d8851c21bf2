package app.ui.fragment

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.core.base.ui.common.BaseActivity
import com.lorradex.magnifier.R

/** Hosts one fragment the way the main screen does, above a bar for the first tab's view. */
class FontTestHost : BaseActivity() {
    lateinit var tabBar: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate so that the views created here use it.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // Height 0 with weight 1 lets the fragment container take all the space above the bar.
        root.addView(FrameLayout(this).apply { id = CONTAINER }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        tabBar = LinearLayout(this)
        // The bar keeps a fixed height of 120 px.
        root.addView(tabBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120))
        setContentView(root)
    }

    fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(CONTAINER, fragment).commitNow()
    }

    companion object {
        /**
         * The container's fixed view id, which show() replaces into.
         */
        const val CONTAINER = 0x0fab0001
    }
}
