package com.quanotix.view;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * Keeps the gesture password in SharedPreferences ("lock_pattern", key "pattern") as the digit
 * string of its cells, each cell being row * 3 + column (e.g. the top row left to right is "012").
 */
public class LockPatternUtils {

    private static final String PREFS_NAME = "lock_pattern";
    private static final String KEY_PATTERN = "pattern";

    private final SharedPreferences mPrefs;

    public LockPatternUtils(Context context) {
        // MODE_PRIVATE keeps the file readable by this app only.
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String patternToString(List<LockPatternView.Cell> pattern) {
        StringBuilder sb = new StringBuilder();
        for (LockPatternView.Cell cell : pattern) {
            // Cells are 0..8, one digit each, so order counts: 012 and 210 differ.
            sb.append(cell.getRow() * 3 + cell.getColumn());
        }
        return sb.toString();
    }

    public boolean savedPatternExists() {
        return mPrefs.getString(KEY_PATTERN, null) != null;
    }

    /** true when the pattern is the saved one. */
    public boolean checkPattern(List<LockPatternView.Cell> pattern) {
        String saved = mPrefs.getString(KEY_PATTERN, null);
        // Without a saved pattern nothing matches, not even an empty one.
        return saved != null && pattern != null && saved.equals(patternToString(pattern));
    }

    public void saveLockPattern(List<LockPatternView.Cell> pattern) {
        // commit writes synchronously, so the pattern is stored when this returns.
        mPrefs.edit().putString(KEY_PATTERN, patternToString(pattern)).commit();
    }

    public void clearLock() {
        mPrefs.edit().remove(KEY_PATTERN).commit();
    }
}
