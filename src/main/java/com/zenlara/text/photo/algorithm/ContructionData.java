/*
 * Text helpers for quotes: one normalises whitespace, the other finds the line breaks.
 */
package com.zenlara.text.photo.algorithm;

import java.util.ArrayList;

public class ContructionData {

	/**
	 * Tidies a quote: each line is trimmed and its runs of blanks become one space, line breaks
	 * are kept, and blank lines at both ends are dropped. A null quote gives "".
	 */
	public static String standardized(String text) {
		if (text == null) {
			return "";
		}
		// Limit -1 keeps trailing empty lines so inner blank lines survive; e.g. the lines "  a
		// b ", "" and " c " become "a b", "" and "c".
		String[] lines = text.replace("\r\n", "\n").split("\n", -1);
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < lines.length; i++) {
			if (i > 0) {
				builder.append('\n');
			}
			builder.append(lines[i].replaceAll("[ \\t\\x0B\\f\\r]+", " ").trim());
		}
		return builder.toString().trim();
	}

	/**
	 * Indices of the line breaks in text, in order.
	 */
	public static ArrayList<Integer> getLineText(String text) {
		ArrayList<Integer> lines = new ArrayList<Integer>();
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '\n') {
				// E.g. ab, a newline, then cd gives [2].
				lines.add(i);
			}
		}
		return lines;
	}
}
