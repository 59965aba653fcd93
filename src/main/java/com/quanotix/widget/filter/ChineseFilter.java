/*
 * An InputFilter that accepts an edit only when the inserted text consists entirely of characters
 * from U+4E00 to U+9FA5; otherwise the insert is dropped.
 */
package com.quanotix.widget.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class ChineseFilter implements InputFilter {
    private static final String REG_CHINESE = "^[\u4e00-\u9fa5]+$";

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        if (!isChinese(source)) {
            // Returning "" drops the insert, while null keeps it unchanged.
            return "";
        }
        return null;
    }

    public static boolean isChinese(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }

        return text.toString().matches(REG_CHINESE);
    }
}
