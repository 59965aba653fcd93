package com.quanotix.base;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * A form page: onInputEmptyChanged(true) tells when every watched field has text, e.g. to enable
 * its submit button.
 */
public abstract class HP_InputFragment extends HP_Fragment {

	private final List<EditText> mWatched = new ArrayList<EditText>();

	private final TextWatcher mWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			checkInput();
		}
	};

	/**
	 * Adds the field to those checked; the state is reported at once.
	 */
	protected void watchEditText(EditText edt) {
		mWatched.add(edt);
		// One watcher serves every field; any change checks all of them.
		edt.addTextChangedListener(mWatcher);
		checkInput();
	}

	private void checkInput() {
		boolean allNotEmpty = true;
		for (EditText edt : mWatched) {
			// With no watched fields the result stays true.
			if (TextUtils.isEmpty(edt.getText()))
				allNotEmpty = false;
		}
		// Called on every text change, even when the result is unchanged.
		onInputEmptyChanged(allNotEmpty);
	}

	/**
	 * Does nothing by default; subclasses override it.
	 */
	protected void onInputEmptyChanged(boolean allNotEmpty) {
	}
}
