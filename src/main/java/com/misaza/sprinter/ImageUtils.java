package com.misaza.sprinter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class ImageUtils {

	/**
	 * Decodes a whole image stream into a Bitmap; null when it holds no image.
	 */
	public static Bitmap decodeFile(InputStream in) {
		return BitmapFactory.decodeStream(in);
	}
}
