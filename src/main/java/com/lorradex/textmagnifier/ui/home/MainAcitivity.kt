/*
 * Hosts a main screen whose fragments share one container and are switched by a bottom tab bar.
 * The view model supplies the fragment list, their tags and the tab items. onCreate inflates the
 * binding, shows position 0, and only then attaches the tab click listener. A tab click passes the
 * clicked view's BottomTab cmd to FragmentUtils and to the tab bar. Back needs two presses within
 * two seconds to finish the activity.
 */
package com.lorradex.textmagnifier.ui.home

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.core.base.ui.common.BaseActivity
import com.lorradex.base.utils.FragmentUtils
import app.ui.binding.MainBinding as ActivityMainBinding
import app.tabs.BottomTab as BottomBarItem
import com.lorradex.textmagnifier.ui.bottom.BottomTabLayout
import com.lorradex.textmagnifier.ui.viewmodel.MainViewModel
import com.lorradex.textmagnifier.utils.ToastUtils

class MainAcitivity : BaseActivity() {
    /**
     * Created on first use through ViewModelProvider, so it is scoped to this activity.
     */
    private val viewModel: MainViewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }

    // viewBinding
    private var binding: ActivityMainBinding? = null

    private var selectedTag: String? = null


    private var lastBackPressTime: Long = 0


    /**
     * binding 加载
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        // binding is assigned on the line above, so the non-null assertion holds here.
        setContentView(binding!!.root)
        showFragment(0)
        setupTabListener()
    }


    /**
     * tag title 初始化
     */
    private fun showFragment(displayPos: Int) {
        FragmentUtils.replaceFragment(
            supportFragmentManager,
            viewModel.getFragments(),
            binding!!.fragmentContainer.id,
            viewModel.getTags(),
            displayPos
        )
        binding?.bottomTab?.setItems(viewModel.getItems())
        selectedTag = viewModel.tagAt(displayPos)
        binding?.bottomTab?.setSelectedItemView(displayPos)
    }


    /**
     * tag title 点击触发
     */
    private fun setupTabListener() {
        binding?.bottomTab?.setOnItemClickListener(object : BottomTabLayout.OnItemClickListener {
            override fun onItemClick(cmd: String?, v: View?, position: Int) {
                // Clicks on views whose tag is not a BottomTab are ignored.
                if (v != null && v.tag is BottomBarItem) {
                    val item = v.getTag() as BottomBarItem
                    onTabSelected(item)
                }
            }
        })
    }


    /**
     * fragment 切换
     */
    private fun onTabSelected(item: BottomBarItem) {
        // The same cmd serves as the title passed to FragmentUtils and as the key for marking the
        // tab selected.
        FragmentUtils.setSelectedTitle(item.cmd, viewModel.getFragments())
        binding?.bottomTab?.setSelectedItemView(item.cmd)
        selectedTag = item.cmd
    }

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()

        // 2秒内双击退出
        if (currentTime - lastBackPressTime > 2000) {
            ToastUtils.show(applicationContext, "再按一次退出应用")
            lastBackPressTime = currentTime
        } else {
            // 退出应用（销毁Activity）
            finish()
        }
    }
}
