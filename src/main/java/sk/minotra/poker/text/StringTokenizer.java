/*
 * Splits a string on a delimiter string, one token at a time. Empty tokens between adjacent
 * delimiters or after a trailing one are returned, so "a  b" split on a space gives "a", "", "b".
 */
package sk.minotra.poker.text;

public class StringTokenizer {

	private String string = null;
	private String delim = null;

	public StringTokenizer(String string, String delim) {
		this.string = string;
		this.delim = delim;
	}

	public boolean hasMoreTokens() {
		// Stays true until the final piece after the last delimiter has been returned.
		return string != null;
	}

	public String nextToken() {
		String result;
		int index = string.indexOf(delim);
		if (index != -1) {
			result = string.substring(0, index);
			string = string.substring(index + delim.length());
		} else {
			result = string;
			string = null;
		}
		return result;
	}
}
