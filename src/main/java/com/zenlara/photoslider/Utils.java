/*
 * Lists the album folder's image files for the photo slider, keeping only regular files whose
 * extension ConfigApplication.FILE_EXTN holds.
 */
package com.zenlara.photoslider;

import android.content.Context;
import android.os.Environment;

import com.zenlara.application.ConfigApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Utils {

	private Context context;

	public Utils(Context context) {
		this.context = context;
	}

	/**
	 * Absolute paths of the images in the album folder, sorted by name. Null when the folder is
	 * missing; empty when it holds no image.
	 */
	public ArrayList<String> getFilePaths() {
		File directory = new File(Environment.getExternalStorageDirectory()
				+ ConfigApplication.PHOTO_ALBUM);
		if (!directory.isDirectory()) {
			return null;
		}
		File[] listFiles = directory.listFiles();
		// listFiles gives null on an I/O error, which is reported like a missing folder.
		if (listFiles == null) {
			return null;
		}
		ArrayList<String> filePaths = new ArrayList<String>();
		for (File file : listFiles) {
			if (file.isFile() && IsSupportedFile(file.getName())) {
				filePaths.add(file.getAbsolutePath());
			}
		}
		// Plain String order on full paths in one folder, which means by name, with upper case
		// before lower case.
		Collections.sort(filePaths);
		return filePaths;
	}

	// Extension after the last '.', checked in lower case
	private boolean IsSupportedFile(String fileName) {
		int dot = fileName.lastIndexOf('.');
		if (dot < 0) {
			return false;
		}
		// E.g. photo.JPG gives jpg; a name ending in a dot gives an empty extension.
		String ext = fileName.substring(dot + 1).toLowerCase();
		return ConfigApplication.FILE_EXTN.contains(ext);
	}
}
