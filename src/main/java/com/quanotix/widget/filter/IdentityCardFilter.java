/*
 * An InputFilter that keeps the text to 18 characters, digits only, except that the 18th position
 * may also hold x. Deletions pass unchanged.
 */
package com.quanotix.widget.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class IdentityCardFilter implements InputFilter {
    private static final int LENGTH = 18;

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }

        String result = null;
        // An insert that would make the text longer than 18 characters is dropped.
        if (dest.length() - (dend - dstart) + (end - start) > LENGTH) {
            return "";
        }

        source = source.toString().toLowerCase();
        char c;
        for (int i = start; i < end; i++) {
            c = source.charAt(i);
            // Each character is checked at the position it lands on.
            if (dstart + i - start == LENGTH - 1) {
                if (!isNumber(c) && c != 'x' && c != 'X') {
                    result = "";
                    break;
                }
            } else if (!isNumber(c)) {
                result = "";
                break;
            }
        }

        // null accepts the source as typed, so the lowercasing above only affects the checks.
        return result;
    }

    private boolean isNumber(char c) {
        return c >= '0' && c <= '9';
    }
}
