/*
 * Static helpers that turn raw API bytes into text: one drains a stream into a string, the other
 * undoes the Base64 layer on a field.
 */
package com.zenlara.application;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class Converter {

	/**
	 * Reads the whole stream as UTF-8 text.
	 */
	public static String convertInputStreamToString(InputStream inputStream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = inputStream.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
		inputStream.close();
		// Decoding once at the end keeps multibyte UTF-8 characters whole even when they straddle
		// two 4096-byte reads.
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/**
	 * The API sends every field Base64-encoded; this returns the UTF-8 text it carries.
	 */
	public static String decryptBase64(String data) {
		return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
	}
}
