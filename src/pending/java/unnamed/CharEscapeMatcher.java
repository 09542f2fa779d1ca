/*
 * Holds one character and renders it in toString as a CharMatcher.is call with a four-digit
 * uppercase hex escape.
 */
package unnamed;

public final class CharEscapeMatcher extends CharMatcher {
	
	public final char character;
	
	public CharEscapeMatcher(char ch) {
		this.character = ch;
	}
	
	@Override
	public final String toString() {
		String s;
		char[] carr = new char[6];
		carr[0] = '\\';
		carr[1] = 'u';
		char ch = this.character;
		for (int i = 0; i < 4; ++i) {
			carr[5 - i] = "0123456789ABCDEF".charAt(ch & 15);
			ch = (char)(ch >> 4);
		}
		s = String.copyValueOf(carr);
		String matcherStr = "CharMatcher.is('" + s + "')";
		return String.valueOf(matcherStr);
	}
}
