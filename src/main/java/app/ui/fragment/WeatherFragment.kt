/*
 * Shows current weather from WeatherViewModel. The observer is registered once in onCreate with
 * the fragment as owner, while the binding exists only between onCreateView and onDestroyView.
 * Updates that arrive with no view are dropped by the null-safe calls. A refresh is requested on
 * view creation, on every resume and whenever the fragment is unhidden.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.WeatherBinding
import app.base.ui.fragment.BaseFragment as CommonBaseFragment
import app.ui.viewmodel.WeatherViewModel
import app.util.WeatherIconHelper

class WeatherFragment : CommonBaseFragment() {
    private var binding: WeatherBinding? = null

    /**
     * Created on first access under a lock, which is in onCreate through observeWeather.
     */
    private val viewModel: WeatherViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(this).get(WeatherViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = WeatherBinding.inflate(inflater, container, false)
        viewModel.refresh()
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeWeather()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    private fun observeWeather() {
        // Each emission rewrites every field; wind direction and power share one line.
        viewModel.weather.observe(this) { weather ->
            binding?.weatherIcon?.setImageResource(WeatherIconHelper.getWeatherIcon(weather.weather))
            binding?.location?.text = "${weather.province} ${weather.city}"
            binding?.weather?.text = weather.weather
            binding?.temperature?.text = "${weather.temperature}°"
            binding?.humidity?.text = "湿度 ${weather.humidity}%"
            binding?.wind?.text = "${weather.winddirection}风 ${weather.windpower}级"
            binding?.publishTime?.text = "${weather.reporttime} 发布"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the observer outlives the view; later updates then skip the destroyed
        // layout.
        binding = null
    }
}
