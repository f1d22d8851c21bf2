package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.fragment.BaseFragment
import app.ui.binding.NewsFragmentBinding
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPWidget
import com.lorradex.magnifier.R

/**
 * The 资讯 tab: shows the DPSdk news widget's fragment in fl_container_news.
 */
class NewsFragment : BaseFragment() {
    private var binding: NewsFragmentBinding? = null
    private var newsWidget: IDPWidget? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NewsFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The widget outlives the view. A recreated view reuses it, and it is destroyed only in
        // onDestroy.
        val widget = newsWidget ?: DPSdk.factory().createNewsOneTab(
            DPWidgetNewsParams.obtain().channelCategory("__all__")
        ).also { newsWidget = it }
        // commitAllowingStateLoss lets this run after the state is saved; the widget fragment is
        // then replaced again on the next view.
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_container_news, widget.fragment)
            .commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        newsWidget?.destroy()
        newsWidget = null
    }
}
