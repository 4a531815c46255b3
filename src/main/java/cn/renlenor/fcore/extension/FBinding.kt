package cn.renlenor.fcore.extension

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * `val binding by FBinding<XxxBinding>()` in a Fragment or DialogFragment: inflated through
 * XxxBinding.inflate(layoutInflater) on first read, then kept until the Fragment's view is destroyed.
 */
inline fun <reified VB : ViewBinding> Fragment.FBinding(): FragmentBindingDelegate<VB> =
    FragmentBindingDelegate {
        VB::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
    }

/**
 * Binds the holder's item view with block and keeps the binding on it for getBinding.
 */
@JvmName("FBindingOf")
fun <VB : ViewBinding> FBinding(holder: BaseViewHolder, block: (View) -> VB): BaseViewHolder =
    holder.FBinding(block)

fun <VB : ViewBinding> BaseViewHolder.FBinding(block: (View) -> VB): BaseViewHolder {
    itemView.tag = block(itemView)
    return this
}

@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> BaseViewHolder.getBinding(): VB = itemView.tag as VB

/**
 * A Fragment's binding, made by block on first read (block may use layoutInflater) and kept until the view is destroyed.
 */
class FragmentBindingDelegate<VB : ViewBinding>(private val block: () -> VB) : ReadOnlyProperty<Fragment, VB> {
    private var binding: VB? = null
    private var observing = false

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        if (!observing) {
            observing = true
            thisRef.viewLifecycleOwnerLiveData.observe(thisRef) { owner ->
                owner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        val old = binding
                        Handler(Looper.getMainLooper()).post { if (binding === old) binding = null }
                    }
                })
            }
        }
        return binding ?: block().also { binding = it }
    }
}
