package com.priletor.halfofftickets.ui.view.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.priletor.halfofftickets.R;

/**
 * The modal "loading" spinner. One dialog is kept: showing it again while it shows does nothing,
 * and hiding it when nothing shows does nothing.
 */
public class LoadingView {

	private static Dialog sDialog = null;

	public static void showWaiting(boolean cancelable, Context context) {
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		if (sDialog != null && sDialog.getContext() != context) {
			hideWaiting(sDialog.getContext());
		}
		if (sDialog == null) {
			sDialog = new Dialog(context, R.style.CustomDialog);
			sDialog.setContentView(R.layout.view_loading);
			sDialog.setCancelable(cancelable);
		}
		if (!sDialog.isShowing()) {
			sDialog.show();
		}
	}

	public static void hideWaiting(Context context) {
		if (sDialog != null) {
			if (sDialog.isShowing() && !(context instanceof Activity && ((Activity) context).isDestroyed())) {
				sDialog.dismiss();
			}
			sDialog = null;
		}
	}
}
