package com.quanotix.trusteeship;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.quanotix.R;
import com.quanotix.manager.UIManager;

/**
 * Dialogs of the custody flow; each button runs its listener (if any) and closes the dialog. The
 * caller shows the dialog.
 */
public class DialogUtils {

    /**
     * One button, "确定".
     */
    public static Dialog getCommonDialog(Activity act, String msg, View.OnClickListener okListener) {
        return getCommonDialog(act, msg, okListener, act.getString(R.string.dialog_ok));
    }

    public static Dialog getCommonDialog(Activity act, String msg, View.OnClickListener okListener, String okText) {
        // okText replaces the default button label.
        return UIManager.createDialog(act, null, msg, okText, okListener, null, null);
    }

    /**
     * Two buttons; a null title keeps the layout's title.
     */
    public static Dialog getCommDialog(Activity act, String title, String msg, View.OnClickListener cancelListener,
                                       View.OnClickListener okListener) {
        // Note the order: this method takes cancelListener before okListener, while createDialog
        // takes the ok pair first.
        return UIManager.createDialog(act, title, msg, act.getString(R.string.dialog_ok), okListener,
                act.getString(R.string.dialog_cancel), cancelListener);
    }
}
