/*
 * Runs one setup order in onCreate for every subclass: a hook before super.onCreate and one after
 * it, intent extras, the binding's root as the content view, view setup, status and navigation bar
 * styling, data loading, and finally AppUtils.add.
 */
package cn.renlenor.fcore.ui.activity

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import cn.renlenor.fcore.tools.AppUtils
import com.zackratos.ultimatebarx.ultimatebarx.navigationBar
import com.zackratos.ultimatebarx.ultimatebarx.statusBar

abstract class FBaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so overrides act before the superclass restores saved state.
        beforeCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
        beforeSetContentView(savedInstanceState)
        intent.extras?.apply { onBundleExtras(this) }
        // getViewBinding is called twice, so it should return one cached binding; if it returns
        // null, no content view is set here.
        if (getViewBinding() != null) {
            setContentView(getViewBinding()!!.root)
        }
        initView(savedInstanceState)
        initStatusBar()
        initNavigationBar()
        initData(savedInstanceState)
        AppUtils.add(this)
    }

    /**
     * onCreate calls this with no arguments, so content goes under a transparent status bar, while
     * the navigation bar below fits the window by default.
     */
    open fun initStatusBar(isFitWindow: Boolean = false, islight: Boolean = true, requireColor: Int = Color.TRANSPARENT) {
        statusBar {
            fitWindow = isFitWindow
            light = islight
            color = requireColor
        }
    }

    open fun initNavigationBar(isFitWindow: Boolean = true, islight: Boolean = true, requireColor: Int = Color.TRANSPARENT) {
        navigationBar {
            fitWindow = isFitWindow
            light = islight
            color = requireColor
        }
    }

    open fun beforeCreate(savedInstanceState: Bundle?) {}

    open fun beforeSetContentView(savedInstanceState: Bundle?) {}

    open fun onBundleExtras(extras: Bundle) {}

    abstract fun getViewBinding(): ViewBinding?

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData(savedInstanceState: Bundle?)
}
