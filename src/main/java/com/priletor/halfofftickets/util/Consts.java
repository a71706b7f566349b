/*
 * Shared constants: request keys, speed-test settings and file paths built under the external
 * storage root.
 */
package com.priletor.halfofftickets.util;

import android.os.Environment;

import java.io.File;

public class Consts {
	public final static String TOKEN = "token";
	public final static String _XSRF = "_xsrf";


	public final static int TEXT_TIME = 15;
	public final static String TEXT_WW_URL = "http://203.0.113.10:8080/files/SpeedTestFile.zip";

	/**
	 * Computed once when the class loads; the movie, image and speed-test paths all build on this
	 * root with explicit separators.
	 */
	public final static String SDCARK_PATH = Environment.getExternalStorageDirectory() + "/";
	public final static String FILENAME = "pifihome";
	public final static int MODE = 0;
	public final static String MOVIES_PATH =  SDCARK_PATH + Consts.FILENAME + File.separator + "movies";
	public final static String IMAGES_PATH =  SDCARK_PATH + Consts.FILENAME + File.separator + "images";
	public final static String TEXT_NW_PATH = SDCARK_PATH + "testSpeed.zip";

}
