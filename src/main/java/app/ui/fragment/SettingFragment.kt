package app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.fragment.BaseFragment
import app.buildconfig.BuildInfo
import app.ui.binding.SettingFragmentBinding
import com.lorradex.magnifier.R
import com.lorradex.textmagnifier.ui.activity.AboutUsActivity
import com.lorradex.textmagnifier.ui.activity.FlashlightActivity
import com.lorradex.textmagnifier.ui.activity.ZoomActivity

/**
 * 工具: flashlight, magnifier, about, privacy policy and the app's version.
 */
class SettingFragment : BaseFragment() {
    private var binding: SettingFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Bindings are set up here and dropped in onDestroyView, so the fragment never holds a
        // destroyed view.
        binding = SettingFragmentBinding.inflate(inflater, container, false)
        binding?.tvVersion?.text = getString(R.string.tools_version, BuildInfo.VERSION_NAME)
        binding?.tvFlashlight?.setOnClickListener {
            // requireContext throws once the fragment is detached. Clicks only arrive while the
            // view is attached.
            startActivity(Intent(requireContext(), FlashlightActivity::class.java))
        }
        binding?.tvZoom?.setOnClickListener {
            startActivity(Intent(requireContext(), ZoomActivity::class.java))
        }
        binding?.rlAbout?.setOnClickListener {
            startActivity(Intent(requireContext(), AboutUsActivity::class.java))
        }
        binding?.rlPrivacy?.setOnClickListener {
            // This opens the same privacy policy page as the about screen, through the shared
            // intent builder.
            startActivity(AboutUsActivity.webIntent(requireContext(), AboutUsActivity.PRIVACY_POLICY_URL))
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
