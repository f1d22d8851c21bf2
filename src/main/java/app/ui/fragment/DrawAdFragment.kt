/*
 * Hosts a draw-style video feed widget built by the DPSdk factory and shows it inside this screen.
 * The widget is created once in initDrawWidget. showDrawWidget places the widget's fragment into
 * the draw_style1_frame container through the host activity's fragment manager, and it runs on
 * every view creation. Pause, resume, hidden changes and visibility hints are passed on to the
 * widget's fragment. onDestroy destroys the widget and clears the reference, so a later
 * showDrawWidget builds a new one.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.fragment.BaseFragment
import app.ui.binding.VideoBinding
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget
import com.lorradex.magnifier.R

class DrawAdFragment : BaseFragment() {
    private var binding: VideoBinding? = null
    /**
     * Null until initDrawWidget runs, and null again after onDestroy; each forwarding override
     * checks it before use.
     */
    private var drawWidget: IDPWidget? = null

    /**
     * Listener passed to the widget; every callback has an empty body, so draw events change
     * nothing in this fragment.
     */
    private class DrawAdListener : IDPDrawListener() {
        override fun onDPClose() {}
        override fun onDPPageChange(position: Int) {}
        override fun onDPVideoPlay(map: Map<String, Any>) {}
        override fun onDPVideoCompletion(map: Map<String, Any>) {}
        override fun onDPVideoOver(map: Map<String, Any>) {}
        override fun onDPRefreshFinish() {}
        override fun onDPReportResult(isSucceed: Boolean) {}
    }

    /**
     * Builds the widget only when none exists, so repeated showDrawWidget calls reuse the same
     * instance and its fragment.
     */
    private fun initDrawWidget() {
        if (drawWidget == null) {
            drawWidget = DPSdk.factory().createDraw(
                DPWidgetDrawParams.obtain()
                    .adCodeId("YOUR_AD_CODE_ID")
                    .nativeAdCodeId("YOUR_NATIVE_AD_CODE_ID")
                    .adOffset(0)
                    .progressBarStyle(2)
                    .hideClose(true, null)
                    .listener(DrawAdListener())
            )
        }
    }

    /**
     * If the fragment is detached, activity is null and the safe calls skip the transaction.
     * commitAllowingStateLoss lets the commit go ahead even after state is saved. Any exception
     * from building the widget or from the transaction is printed and swallowed.
     */
    fun showDrawWidget() {
        try {
            initDrawWidget()
            if (drawWidget != null) {
                val transaction = activity?.supportFragmentManager?.beginTransaction()
                transaction?.replace(R.id.draw_style1_frame, drawWidget!!.fragment)
                transaction?.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = VideoBinding.inflate(inflater, container, false)
        // The widget lasts until onDestroy, so a recreated view reattaches the same widget
        // fragment.
        showDrawWidget()
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once the reference is cleared, every forwarding override sees null and does nothing.
        drawWidget?.destroy()
        drawWidget = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (drawWidget?.fragment != null) {
            drawWidget!!.fragment.onHiddenChanged(hidden)
        }
    }

    override fun onPause() {
        super.onPause()
        if (drawWidget?.fragment != null) {
            drawWidget!!.fragment.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (drawWidget?.fragment != null) {
            drawWidget!!.fragment.onResume()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (drawWidget?.fragment != null) {
            drawWidget!!.fragment.setUserVisibleHint(isVisibleToUser)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
