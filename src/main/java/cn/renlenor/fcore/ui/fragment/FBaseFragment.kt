/*
 * Base fragment that shows its binding's root as its view and keeps the attached context. After
 * the view is created, it hands the arguments to onBundleExtras and then runs initView followed by
 * initData. Its name comes from the fragment tag, with a fixed fallback. The status and navigation
 * bar helpers are available for subclasses to call, since this class does not call them.
 */
package cn.renlenor.fcore.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.zackratos.ultimatebarx.ultimatebarx.navigationBar
import com.zackratos.ultimatebarx.ultimatebarx.statusBar

abstract class FBaseFragment : Fragment() {

    /**
     * Assigned in onAttach, so it is readable from initView and initData but not before
     * attachment.
     */
    lateinit var mContext: Context

    open fun initStatusBar(isFitWindow: Boolean = true, islight: Boolean = true) {
        statusBar {
            fitWindow = isFitWindow
            light = islight
        }
    }

    open fun initNavigationBar(isFitWindow: Boolean = true, islight: Boolean = true) {
        navigationBar {
            fitWindow = isFitWindow
            light = islight
        }
    }

    /**
     * Returning null leaves the fragment without a view, so onViewCreated and the init hooks are
     * not reached.
     */
    open fun initLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return getViewBinding()?.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return initLayout(inflater,container,savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before initView so extras are already parsed when views are configured.
        arguments?.apply { onBundleExtras(this) }
        initView(savedInstanceState)
        initData(savedInstanceState)
    }


    /**
     * 用来监听Fragment名称，一般fragment实现的话，这里需要设置tag后使用
     */
    open fun getFragmentName(): String? {
        // The tag is null unless the fragment was added with one, and TextUtils.isEmpty treats
        // null and "" alike, so both cases return the placeholder label.
        val tag = this.tag
        return if (TextUtils.isEmpty(tag)) {
            "未知页面"
        } else {
            tag
        }
    }

    open fun onBundleExtras(extras: Bundle) {}

    abstract fun getViewBinding(): ViewBinding?

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData(savedInstanceState: Bundle?)
}
