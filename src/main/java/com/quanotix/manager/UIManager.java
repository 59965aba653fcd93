package com.quanotix.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quanotix.R;
import com.quanotix.activity.LoginActivity;
import com.quanotix.base.CommonActivity;
import com.quanotix.entity.User;
import com.quanotix.fragment.design.RechargeFragment;
import com.quanotix.trusteeship.RechargeWithdrawActivity;

import java.io.Serializable;
import java.util.Map;

/**
 * 界面跳转与对话框
 * 
 * Dialog factories return an unshown dialog, except getLoginDialog, which shows itself. Every
 * dialog button runs its listener (if any) and then closes the dialog.
 */
public class UIManager {

	public static void switcher(Context context, Class<?> cls) {
		switcher(context, cls, null);
	}

	/**
	 * Each map entry becomes an extra under its own key: strings, numbers and booleans keep their
	 * type, other Serializable or Parcelable values are put as such, anything else as its
	 * toString (e.g. a JSON array as its text).
	 */
	public static void switcher(Context context, Class<?> cls, Map<String, ?> extras) {
		Intent intent = new Intent(context, cls);
		if (extras != null) {
			for (Map.Entry<String, ?> e : extras.entrySet()) {
				String key = e.getKey();
				Object value = e.getValue();
				// A null value goes in as a null String extra, so the key still exists in the
				// intent. The boxed types are tested before Serializable, which they all
				// implement, so each keeps its own typed extra.
				if (value == null || value instanceof String) {
					intent.putExtra(key, (String) value);
				} else if (value instanceof Integer) {
					intent.putExtra(key, ((Integer) value).intValue());
				} else if (value instanceof Long) {
					intent.putExtra(key, ((Long) value).longValue());
				} else if (value instanceof Double) {
					intent.putExtra(key, ((Double) value).doubleValue());
				} else if (value instanceof Float) {
					intent.putExtra(key, ((Float) value).floatValue());
				} else if (value instanceof Boolean) {
					intent.putExtra(key, ((Boolean) value).booleanValue());
				} else if (value instanceof Serializable) {
					intent.putExtra(key, (Serializable) value);
				} else if (value instanceof Parcelable) {
					intent.putExtra(key, (Parcelable) value);
				} else {
					intent.putExtra(key, value.toString());
				}
			}
		}
		// A context that is not an activity, such as the application, needs NEW_TASK to start an
		// activity.
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Shows the message with a button that opens LoginActivity.
	 */
	public static Dialog getLoginDialog(final Activity act, int msgRes) {
		// OK opens LoginActivity and then closes the dialog; cancel only closes it.
		Dialog dialog = createDialog(act, null, act.getString(msgRes), act.getString(R.string.login_dialog_ok),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switcher(act, LoginActivity.class);
					}
				}, act.getString(R.string.dialog_cancel), null);
		// Shown here, unlike the other factories, so callers must not show it again.
		dialog.show();
		return dialog;
	}

	public static Dialog getCommonDialog(Activity act, String msg, View.OnClickListener okListener,
			View.OnClickListener cancelListener) {
		return getCommonDialog(act, msg, okListener, cancelListener, act.getString(R.string.dialog_ok));
	}

	public static Dialog getCommonDialog(Activity act, String msg, View.OnClickListener okListener,
			View.OnClickListener cancelListener, String okText) {
		return createDialog(act, null, msg, okText, okListener, act.getString(R.string.dialog_cancel), cancelListener);
	}

	/**
	 * The shared message dialog (layout_common_dialog). A null title keeps the layout's title; a
	 * null button text hides that button.
	 */
	public static Dialog createDialog(Activity act, String title, String msg, String okText,
			View.OnClickListener okListener, String cancelText, View.OnClickListener cancelListener) {
		Dialog dialog = new Dialog(act, R.style.dialog_float_base);
		View view = View.inflate(act, R.layout.layout_common_dialog, null);
		dialog.setContentView(view);
		// An empty title also keeps the layout's title.
		if (!TextUtils.isEmpty(title))
			((TextView) view.findViewById(R.id.dialog_title)).setText(title);
		((TextView) view.findViewById(R.id.warn_content_tv)).setText(msg);
		setButton(dialog, (Button) view.findViewById(R.id.warn_sure_bt), okText, okListener);
		setButton(dialog, (Button) view.findViewById(R.id.warn_cancle_bt), cancelText, cancelListener);
		return dialog;
	}

	private static void setButton(final Dialog dialog, Button button, String text,
			final View.OnClickListener listener) {
		// Only null hides the button; an empty text still shows an empty button.
		if (text == null) {
			button.setVisibility(View.GONE);
			return;
		}
		button.setVisibility(View.VISIBLE);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A listener cannot keep the dialog open, because dismiss always follows it.
				if (listener != null)
					listener.onClick(v);
				dialog.dismiss();
			}
		});
	}

	public static Dialog getLoadingDialog(Context context, String msg) {
		// A Dialog must be shown from an activity context; an application context fails at show().
		Dialog dialog = new Dialog(context, R.style.dialog_float_base);
		View view = View.inflate(context, R.layout.dialog_loading, null);
		((TextView) view.findViewById(R.id.loading_msg_tv)).setText(msg);
		dialog.setContentView(view);
		return dialog;
	}

	/**
	 * A sheet at the bottom of the screen. Its entries that have an id and no listener of their
	 * own go to the activity's onClick when the activity is a View.OnClickListener; entries
	 * without an id, and cancel entries, close the sheet.
	 */
	public static Dialog getActionSheet(Activity act, View content) {
		Dialog dialog = getBottomShowDialog(act, content);
		wireSheet(act, dialog, content);
		return dialog;
	}

	private static void wireSheet(Activity act, final Dialog dialog, View view) {
		// Only leaves are wired. A clickable group is walked into and never wired itself.
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				wireSheet(act, dialog, group.getChildAt(i));
			return;
		}
		// An entry with its own listener keeps it.
		if (view.hasOnClickListeners())
			return;
		int id = view.getId();
		// The activity's onClick receives the entry, but the sheet stays open unless that handler
		// closes it. Entries whose resource name contains "cancel" close the sheet even when the
		// activity listens.
		if (id != View.NO_ID && act instanceof View.OnClickListener
				&& !act.getResources().getResourceEntryName(id).contains("cancel")) {
			view.setOnClickListener((View.OnClickListener) act);
		} else if (id != View.NO_ID || view.isClickable()) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
	}

	/**
	 * A full-width dialog at the bottom of the screen holding content.
	 */
	public static Dialog getBottomShowDialog(Activity act, View content) {
		Dialog dialog = new Dialog(act, R.style.dialog_float_base);
		dialog.setContentView(content);
		// Tapping the dimmed area above the sheet closes it.
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		// MATCH_PARENT width spans the screen; the height follows the content.
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setWindowAnimations(R.style.AnimBottom);
		return dialog;
	}

	/**
	 * The auction bid dialog; its EditText d_money_edt starts with money.
	 */
	public static Dialog DebtBidDialog(Activity act, String money, View.OnClickListener okListener,
			View.OnClickListener cancelListener) {
		Dialog dialog = new Dialog(act, R.style.dialog_float_base);
		View view = View.inflate(act, R.layout.dialog_debt_bid, null);
		dialog.setContentView(view);
		EditText edt = (EditText) view.findViewById(R.id.d_money_edt);
		edt.setText(money);
		// Puts the cursor at the end of the preset amount, so typing continues it.
		edt.setSelection(edt.length());
		setButton(dialog, (Button) view.findViewById(R.id.debt_bid_ok_bt), act.getString(R.string.dialog_ok), okListener);
		setButton(dialog, (Button) view.findViewById(R.id.debt_bid_cancel_bt), act.getString(R.string.dialog_cancel),
				cancelListener);
		return dialog;
	}

	/**
	 * The sort dialog of the invest lists: 1 by time, 2 by rate, 3 by term; currentSort is shown
	 * checked. The caller listens to the RadioGroup m_group.
	 */
	public static Dialog InvestDialog(Activity act, int currentSort) {
		Dialog dialog = new Dialog(act, R.style.dialog_float_base);
		View view = View.inflate(act, R.layout.dialog_invest_sort, null);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		RadioGroup group = (RadioGroup) view.findViewById(R.id.m_group);
		// Any other value leaves no button checked.
		if (currentSort == 1)
			group.check(R.id.i_time_rbtn);
		else if (currentSort == 2)
			group.check(R.id.i_apr_rbtn);
		else if (currentSort == 3)
			group.check(R.id.i_dealine_rbtn);
		return dialog;
	}

	/**
	 * Shows the app-download QR code at the server path imageUrl; tapping it saves it to the
	 * gallery, runs the listener and closes the dialog.
	 */
	public static Dialog CpsDownAppDialog(final Activity act, String imageUrl, final View.OnClickListener listener) {
		final Dialog dialog = new Dialog(act, R.style.dialog_float_base);
		View view = View.inflate(act, R.layout.dialog_cps_down_app, null);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		ImageView image = (ImageView) view.findViewById(R.id.cps_down_img);
		ImageManager.getInstance().displayImage(Utils.getImageUrl(imageUrl), image);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While the ImageView holds no BitmapDrawable, for example before the image has
				// loaded, a tap saves nothing and shows cps_qr_save_failed.
				Drawable d = ((ImageView) v).getDrawable();
				// insertImage returns the new entry's URI string, or null when it fails.
				String saved = d instanceof BitmapDrawable ? MediaStore.Images.Media.insertImage(act.getContentResolver(),
						((BitmapDrawable) d).getBitmap(), "down_app", null) : null;
				ToastManager.showShort(act, act.getString(saved != null ? R.string.cps_qr_saved : R.string.cps_qr_save_failed));
				if (listener != null)
					listener.onClick(v);
				dialog.dismiss();
			}
		});
		return dialog;
	}

	/**
	 * The recharge screen (RechargeFragment).
	 */
	public static void gotoRecharge(Activity act) {
		CommonActivity.start(act, RechargeFragment.class);
	}

	/**
	 * The older recharge form of the account centre (RechargeWithdrawActivity in recharge mode).
	 */
	public static void switch2Recharge(Activity act) {
		Intent intent = new Intent(act, RechargeWithdrawActivity.class);
		intent.putExtra(Constant.KEY_IS_RECHANGE, true);
		act.startActivity(intent);
	}

	public static int dpToPx(Context context, int dp) {
		return Utils.dpToPx(context, dp);
	}

	public static void startActivity(Activity act, Intent intent) {
		act.startActivity(intent);
	}

	/**
	 * mode Constant.LOGIN_NO (1): the screen needs a logged-in user, so a logged-out user gets the
	 * login dialog instead. Any other mode starts the screen directly.
	 */
	public static void startActivity(Activity act, Intent intent, int mode) {
		// The dialog's OK only opens LoginActivity. The intent is dropped and is not started after
		// login.
		if (mode == Constant.LOGIN_NO && !User.isLogin()) {
			getLoginDialog(act, R.string.login_dialog_need_login);
			return;
		}
		act.startActivity(intent);
	}

	public static void startActivityForResult(Activity act, Intent intent, int requestCode) {
		act.startActivityForResult(intent, requestCode);
	}
}
