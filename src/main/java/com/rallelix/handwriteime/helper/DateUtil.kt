package com.rallelix.handwriteime.helper

import java.text.SimpleDateFormat
import java.util.Date

class DateUtil {
    companion object {
        /**
         * 日期转化为字符串
         * @param mDate yyyy-MM-dd   :   "y" is year,"M" is month ,"d" is day ,"H" is 24 hour ,"h":12 hour ,"m" is minute,"s" is second.
         * @param dateStyle dateStyle
         * @return 返回字符串
         */
        fun dateCoverStr(
            mDate: Date?,
            dateStyle: String
        ): String {
            // A null date gives an empty string; a new formatter is built on each call, and an
            // invalid pattern throws.
            return if (mDate != null) SimpleDateFormat(dateStyle).format(
                mDate
            ) else ""
        }
    }
}
