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
	// The activity the dialog shows over (the dialog's own context is a theme wrapper of it).
	private static Context sContext = null;

	public static void showWaiting(boolean cancelable, Context context) {
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		if (sDialog != null && sContext != context) {
			hideWaiting(sContext);
		}
		if (sDialog == null) {
			sContext = context;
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
			if (sDialog.isShowing() && !(sContext instanceof Activity && ((Activity) sContext).isDestroyed())) {
				sDialog.dismiss();
			}
			sDialog = null;
			sContext = null;
		}
	}
}
