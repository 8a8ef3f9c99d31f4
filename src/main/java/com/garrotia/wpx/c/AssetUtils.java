/*
 * Reads text from the app's assets: readAssetFile opens the named asset and passes its stream to
 * readStream, which joins all of its lines into one string.
 */
package com.garrotia.wpx.c;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class AssetUtils {

	private static final Set<String> imageExtensions = new HashSet<>(Arrays.asList("jpg", "png", "gif", "bmp"));

	private static String externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

	/**
	 * 读取Assets中的数据
	 */
	public static String readAssetFile(Context context, String assetPath) {
		// Returns null for an empty path, a null context, or an asset that fails to open;
		// try-with-resources closes the asset stream.
		if (!TextUtils.isEmpty(assetPath) && context != null) {
			AssetManager assetManager = context.getAssets();
			try (InputStream inputStream = assetManager.open(assetPath)) {
				return readStream(inputStream);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 读取流
	 */
	public static String readStream(InputStream inputStream) {
		BufferedReader in;
		StringBuilder builder = null;
		if (inputStream != null) {
			in = new BufferedReader(new InputStreamReader(inputStream));
			builder = new StringBuilder();
			try {
				String line;
				// readLine strips line endings and none are added back, so "a\nb" comes out as
				// "ab"; on a read error the text read so far is returned.
				while ((line = in.readLine()) != null) {
					builder.append(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return builder != null ? builder.toString() : null;
	}

}
