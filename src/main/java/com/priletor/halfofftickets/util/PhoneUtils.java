package com.priletor.halfofftickets.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneUtils {

	/**
	 * Opens the dialer with the number filled in; the user places the call.
	 */
	public static void callPhone(Context context, String phoneNumber) {
		try {
			context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
