package com.priletor.halfofftickets.ui.activity.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * An activity with text input, which can hide the soft keyboard.
 */
public abstract class BaseKeyboardActivity extends BaseActivity {

	protected void hideKeyboard() {
		View view = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
