/*
 * Feeds IdentityCardFilter edits appended at the end of the current text, as an EditText does.
 * Following InputFilter's contract, null means the input is kept and "" means it is dropped.
 * Digits pass, and X passes only as the 18th character. Letters, an earlier X, a 19th character
 * and a paste that would pass 18 characters are dropped.
 */
package com.quanotix.widget.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdentityCardFilterTest {

    private final IdentityCardFilter filter = new IdentityCardFilter();

    private CharSequence type(String typed, String before) {
        return filter.filter(typed, 0, typed.length(), new SpannedString(before), before.length(), before.length());
    }

    @Test
    public void digitsPassAndXOnlyAtTheLastPosition() {
        assertNull(type("1102", ""));
        assertEquals("", type("x", "1101"));
        assertEquals("", type("a", ""));
        assertNull(type("X", "11010119900101123"));
        assertEquals("", type("1", "11010119900101123x"));
        // A pasted run that would pass 18 characters.
        assertEquals("", type("12345678901234567", "1101"));
    }
}
