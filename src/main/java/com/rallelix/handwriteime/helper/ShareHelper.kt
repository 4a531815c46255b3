/*
 * Builds ACTION_SEND intents for an image file or for plain text and sends them to a fixed
 * com.tencent.mm activity by explicit component, so the system chooser is skipped. For images, the
 * path becomes a content Uri through the app's FileProvider on API 24 and up, and a file Uri below
 * that. shareImgWx catches any failure and shows a toast, while shareTextWx lets exceptions reach
 * the caller.
 */
package com.rallelix.handwriteime.helper

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider

import cn.renlenor.fcore.toast.FToast

import com.rallelix.handwriteime.R

import java.io.File

class ShareHelper {
    companion object {
        /**
         * Index 0 is the target package, index 1 the activity class.
         */
        val SHARE_TYPE_WXQ = arrayOf("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI")
        /**
         * Target used by both share methods.
         */
        private val SHARE_TYPE_WX = arrayOf("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")

        /**
         *
         * 分享图片到微信
         * @param mContext
         * @param filePath 图片路径
         */
        fun shareImgWx(mContext: Context, filePath: String?) {
            try {
                // A null path leaves the intent null, and it is still passed to startActivity; any
                // resulting exception is caught below.
                val shareIntent: Intent? =
                        if (filePath == null) null else getShareImageIntent(mContext, filePath)
                val comp = ComponentName(SHARE_TYPE_WX[0], SHARE_TYPE_WX[1])
                shareIntent?.component = comp
                mContext.startActivity(shareIntent)
            } catch (e: Exception) {
                // The toast text is the target package name.
                FToast.showToast(mContext, SHARE_TYPE_WX[0])
            }
        }

        /**
         * 分享文字到微信
         * @param mContext
         * @param textStr 一段文字
         */
        fun shareTextWx(mContext: Context, textStr: String?) {
            // There is no try/catch here: if the target app is absent, startActivity's
            // ActivityNotFoundException reaches the caller.
            val shareIntent: Intent? =
                    if (textStr == null) null else getWxShareTextIntent(textStr)
            val comp = ComponentName(SHARE_TYPE_WX[0], SHARE_TYPE_WX[1])
            shareIntent?.component = comp
            mContext.startActivity(shareIntent)
        }

        /**
         * 获得分享文字到微信好友
         */
        private fun getWxShareTextIntent(shareContent: String?): Intent {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, shareContent)
            intent.type = "text/plain"
            return intent
        }

        /**
         * 获得分享图片的Intent
         * @param imagePath
         * @return
         */
        private fun getShareImageIntent(context: Context, imagePath: String): Intent {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.type = "image/*"
            val u: Uri =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // From API 24, file Uris passed to other apps raise
                        // FileUriExposedException, so a content Uri is used. The authority must
                        // match a FileProvider registered as the package name plus
                        // ".config.MyFileProvider".
                        FileProvider.getUriForFile(
                                context,
                                context.packageName + ".config.MyFileProvider",
                                File(imagePath)
                        )
                    } else {
                        Uri.fromFile(File(imagePath))
                    }
            intent.putExtra(Intent.EXTRA_STREAM, u)
            intent.putExtra(Intent.EXTRA_SUBJECT, "shareImage")
            intent.putExtra("Kdescription", context.resources.getString(R.string.app_name))
            return intent
        }

        private const val REUSLT_CODE_WX = 1
    }
}
