/*
 * Turns Base64 text into an Android Bitmap: loadBase64Bitmap decodes the string to bytes, then
 * decodeBitmap hands them to BitmapFactory.
 */
package com.galnefen.lordania.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galnefen.lordania.util.crypto.Base64Utils;

/**
 * 获取Bitmap图片
 * 
 */
public class ImageUtils {

	/**
	 * The argument is the Base64 text itself, whatever its name suggests; any exception during
	 * decoding is printed and null is returned.
	 */
	public static Bitmap loadBase64Bitmap(String imageUrl) {
		Bitmap bitmap = null;
		try {
			byte[] decodeBase64 = Base64Utils.decodeBase64(imageUrl);
			bitmap = decodeBitmap(decodeBase64);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public static Bitmap decodeBitmap(byte[] sourceImage)
	{
		// Null bytes give null without calling BitmapFactory.
		if (sourceImage != null) {
			Bitmap bitmap = BitmapFactory.decodeByteArray(sourceImage, 0,
					sourceImage.length);

			return bitmap;
		}

		return null;
	}
}
