/*
 * Base dialog fragment that takes its view from the subclass's binding root and stores the
 * attached context. Once the view exists, the arguments go to onBundleExtras, and then initView
 * and initData run. Subclasses must call the status and navigation bar helpers themselves, because
 * nothing here invokes them.
 */
package cn.renlenor.fcore.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.zackratos.ultimatebarx.ultimatebarx.navigationBar
import com.zackratos.ultimatebarx.ultimatebarx.statusBar

abstract class FBaseDialogFragment : DialogFragment() {

    /**
     * Only usable after onAttach has run; earlier access throws because the property is lateinit.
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

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Override this to inflate by hand. If it returns null, the dialog has no content view and the
     * init hooks below are skipped.
     */
    open fun initLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return getViewBinding()?.root
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return initLayout(inflater,container,savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments are optional; when they are absent, onBundleExtras is not called at all.
        arguments?.apply { onBundleExtras(this) }
        initView(savedInstanceState)
        initData(savedInstanceState)
    }

    open fun onBundleExtras(extras: Bundle) {}

    abstract fun getViewBinding(): ViewBinding?

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData(savedInstanceState: Bundle?)
}
