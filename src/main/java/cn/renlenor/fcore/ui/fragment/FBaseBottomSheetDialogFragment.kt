/*
 * Base bottom sheet whose view comes from the subclass's binding root, after which onViewCreated
 * passes arguments to onBundleExtras and then calls initView and initData in that order. It keeps
 * the attached context in mContext. The bar styling methods are never called by this class, so a
 * subclass must call them itself.
 */
package cn.renlenor.fcore.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zackratos.ultimatebarx.ultimatebarx.navigationBar
import com.zackratos.ultimatebarx.ultimatebarx.statusBar

abstract class FBaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set in onAttach; reading it before the sheet is attached throws, since the lateinit property
     * is still unassigned.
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
     * Ignores the inflater and container by default; a null result gives the sheet no view, and
     * onViewCreated then never runs.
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
        // Extras are read before initView, so views can be set up from the arguments.
        arguments?.apply { onBundleExtras(this) }
        initView(savedInstanceState)
        initData(savedInstanceState)
    }


    open fun onBundleExtras(extras: Bundle) {}

    abstract fun getViewBinding(): ViewBinding?

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData(savedInstanceState: Bundle?)

}
