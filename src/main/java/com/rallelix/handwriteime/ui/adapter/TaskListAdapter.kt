/*
 * Binds task rows and works out each task's state. `checkIsCompleteTask` returns 1 for done, 2 for
 * reached but not yet marked done, and 3 for not reached. It decides this from `has_completion`,
 * `union`, the JSON `params` parsed by `getParamsBean`, and daily values read from `FDataStore`.
 * `convert` writes progress text from that state and calls `completeCallBack` for state 2. It then
 * styles the button and wires its click only by whether the button text starts with "去". Every
 * bind of a state-2 row calls the callback again.
 */
package com.rallelix.handwriteime.ui.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import cn.renlenor.fcore.app.AppContext
import cn.renlenor.fcore.extension.FBinding
import cn.renlenor.fcore.extension.getBinding
import cn.renlenor.fcore.toast.FToast
import cn.renlenor.fcore.tools.LogUtil
import cn.renlenor.fmmkv.FDataStore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallelix.handwriteime.R
import com.rallelix.handwriteime.bean.TaskParamsBean
import com.rallelix.handwriteime.databinding.ItemTaskListBinding
import com.rallelix.handwriteime.helper.BaiduStatUtil
import com.rallelix.handwriteime.helper.DateUtil
import com.rallelix.handwriteime.helper.PermissionUtil
import com.rallelix.handwriteime.helper.ResUtil
import com.rallelix.handwriteime.repository.resp.TaskBean
import com.rallelix.handwriteime.ui.base.ShareLinkActivity
import com.google.gson.Gson
import java.util.Date

class TaskListAdapter(layoutRes: Int, private val completeCallBack: (TaskBean) -> Unit) :
    BaseQuickAdapter<TaskBean, BaseViewHolder>(layoutRes) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return FBinding(super.onCreateDefViewHolder(parent, viewType)) {
            ItemTaskListBinding.bind(it)
        }
    }

    override fun convert(holder: BaseViewHolder, item: TaskBean) {
        val binding = holder.getBinding<ItemTaskListBinding>()
        binding.itemNameTv.text = (item.name)
        binding.itemGlodTv.text = ("+${item.gold_coin}")
        binding.goTv.text = (item.button_text.toString())
        // The progress view shows only when `params` parses. The branches below use that
        // visibility to decide whether to write progress text.
        val paramsBean = getParamsBean(item)
        if (paramsBean == null) {
            binding.itemNumTv.visibility = View.GONE
        } else {
            binding.itemNumTv.visibility = View.VISIBLE
        }
        try {
            when (checkIsCompleteTask(item)) {
                1 -> {
                    if (binding.itemNumTv.visibility == View.VISIBLE) {
                        // `progress` is used as a format pattern. For a done task it gets the
                        // target total, so a pattern "%d words" with total 100 shows "100 words".
                        binding.itemNumTv.text = (item.progress?.let {
                            String.format(
                                it,
                                paramsBean?.total
                            )
                        })
                    }
                    // Swapping the leading "去" for "已" makes the check below grey the button, and
                    // it leaves clicks with no effect.
                    binding.goTv.text = (binding.goTv.text.toString().replace("去", "已"))
                }
                3 -> {//未达成，显示进度
                    if (binding.itemNumTv.visibility == View.VISIBLE) {
                        val now = getWordsNumToday()
                        // For an unreached task the same pattern gets today's written-word count
                        // instead of the target.
                        binding.itemNumTv.text = (item.progress?.let { String.format(it, now) })
                    }
                }
                2 -> {//已达成，回调完成
                    completeCallBack(item)
                }
            }
        } catch (e: Exception) {
            // A failure here is only logged, so the row is still styled and wired below.
            LogUtil.LogPrint(e.toString())
        }

        // Styling depends only on the text prefix, so a task whose `button_text` never starts with
        // "去" is always shown grey.
        if (binding.goTv.text.startsWith("去")) {
            binding.goTv.background = binding.goTv.resources.getDrawable(R.drawable.bg_shape_ffff8422_15dp)
            binding.goTv.setTextColor(binding.goTv.resources.getColor(R.color.color_FFFFFFFF))
            binding.itemGlodTv.setTextColor(binding.goTv.resources.getColor(R.color.color_FFFF8422))
        } else {
            binding.goTv.background = binding.goTv.resources.getDrawable(R.drawable.bg_shape_fff7f7f7_15dp)
            binding.goTv.setTextColor(binding.goTv.resources.getColor(R.color.color_FFAAAAAA))
            binding.itemGlodTv.setTextColor(binding.goTv.resources.getColor(R.color.color_FFB5B7BA))
        }

        binding.goTv.setOnClickListener {
            if (binding.goTv.text.startsWith("去")) {
                // The invite task opens the share screen. Every other active task tries to launch
                // the "com.tencent.mm" package, and a failure to start it shows a toast.
                if (item.union == ResUtil.getStr(R.string.text_str_inviteFriends)) {
                    BaiduStatUtil.onEvent("Invite_count")
                    ShareLinkActivity.show(context)
                } else {
                    try {
                        val intent =
                            AppContext.packageManager.getLaunchIntentForPackage("com.tencent.mm")
                        binding.goTv.context.startActivity(intent)
                    } catch (e: Exception) {
                        FToast.showToast(
                            AppContext,
                            ResUtil.getStr(R.string.text_str_start_fail)
                        )
                    }
                }
            }
        }


    }

    /**
     * The stored value is today's date in yyyy/MM/dd followed by the count. Removing the date
     * leaves the number, so today's date followed by "35" gives 35. An older date, a missing value
     * or a non-numeric remainder gives 0.
     */
    private fun getWordsNumToday(): Int {
        var num = 0
        val str =
            FDataStore.get().getString("wordsNumToday", "")
        val nowTime = DateUtil.dateCoverStr(Date(), "yyyy/MM/dd")
        if (str.contains(nowTime)) {
            try {
                num = str.replace(nowTime, "").toInt()
            } catch (e: Exception) {
            }
        }
        return num
    }

    /**
     * True only when the stored value is exactly today's date string.
     */
    private fun isSendEmojiToday(): Boolean {
        return TextUtils.equals(
            FDataStore.get().getString(
                "isSendEmojiToday",
                ""
            ), DateUtil.dateCoverStr(Date(), "yyyy/MM/dd")
        )
    }

    /**
     * 检查是否完成
     * @return 1 已完成
     * @return 2 已达成
     * @return 3 未达成
     */
    fun checkIsCompleteTask(taskBean: TaskBean?): Int {
        // A null task counts as done (1).
        if (taskBean != null) {
            // Only the exact text "false" leads to evaluation. Any other value, including null,
            // returns 1.
            if (TextUtils.equals(taskBean.has_completion, "false")) {
                if (taskBean.union == ResUtil.getStr(R.string.text_str_handwritetypingTen_Total)
                    || taskBean.union == ResUtil.getStr(R.string.text_str_handwritetyping100_Total)
                ) {
                    // Both typing tasks compare today's count with the target. With total 100, a
                    // count of 120 gives 2 and 40 gives 3. Params that fail to parse give 3.
                    val paramsBean = getParamsBean(taskBean)
                    val now = getWordsNumToday()
                    return if (paramsBean != null && (now >= paramsBean.total)) {
                        2
                    } else {
                        3
                    }
                } else if (taskBean.union == ResUtil.getStr(R.string.text_str_useExpressions)) {
                    return if (isSendEmojiToday()) {
                        2
                    } else {
                        3
                    }
                } else if (taskBean.union == ResUtil.getStr(R.string.text_str_inviteFriends)) {
                    // The invite task is never reported as reached here.
                    return 3
                } else if (taskBean.union == ResUtil.getStr(R.string.text_str_setDefaultInputMethod)) {
                    // This task is reached when the app is the default input method.
                    return if (PermissionUtil.checkIsDefault(AppContext)) {
                        2
                    } else {
                        3
                    }
                }
                // A `union` that matches none of the known tasks is treated as unreached.
                return 3
            } else {
                return 1
            }
        } else {
            return 1
        }
    }

    /**
     * Parses the task's `params` JSON into the target settings. A null task or a parse exception
     * gives null, and callers treat null as "no progress to show".
     */
    fun getParamsBean(taskBean: TaskBean?): TaskParamsBean? {
        return if (taskBean == null) {
            null
        } else {
            try {
                Gson().fromJson<TaskParamsBean>(taskBean.params, TaskParamsBean::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
