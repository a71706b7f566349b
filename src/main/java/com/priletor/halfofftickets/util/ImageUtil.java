package com.priletor.halfofftickets.util;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class ImageUtil {

	/**
	 * Sets up the app-wide Picasso loader, which every image and the ad slider go through.
	 */
	public static void initImageLoader(Context context) {
		try {
			Picasso.setSingletonInstance(new Picasso.Builder(context).build());
		} catch (IllegalStateException e) {
			// Already set up by an earlier start in this process.
		}
	}
}
