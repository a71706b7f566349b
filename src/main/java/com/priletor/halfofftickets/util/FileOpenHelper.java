package com.priletor.halfofftickets.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Opens a downloaded file with the app that handles its type; an .apk opens the installer.
 */
public class FileOpenHelper {

	private static FileOpenHelper singleton = null;

	public static synchronized FileOpenHelper getInstance() {
		if (singleton == null)
			singleton = new FileOpenHelper();
		return singleton;
	}

	public void openFile(Context context, File file) {
		String name = file.getName();
		String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		String type = "apk".equals(extension) ? "application/vnd.android.package-archive"
				: MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The call may come from a worker thread or a non-activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
		context.startActivity(intent);
	}
}
