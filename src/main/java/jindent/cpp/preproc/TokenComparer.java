/*
 * Compares two comment-stripped strings character by character and throws RuntimeException with
 * both strings on the first unexplained difference. Two differences are tolerated. A backslash in
 * the input may be absent from the output. A bracket may appear only in the output. Each is
 * skipped by inserting a space into the other string so that both indices advance together.
 */
package jindent.cpp.preproc;

import jindent.util.MyStringBuffer;

public final class TokenComparer {
	
	public TokenComparer() {}
	
	/**
	 * @param input tokens of the original source code
	 * @param output tokens of the formatted source code
	 */
	public final void verifyTokens(String input, String output) {
		int i = 0;
		int o = 0;
		
		while(i < input.length() && o < output.length()) {
			
			final char c = input.charAt(i);
			final char d = output.charAt(o);
			
			if(c == d) {
				i++;
				o++;
				continue;
			}
			
			// Example: input "a\b" against output "ab" mismatches at index 1; output becomes "a
			// b", both indices move to 2, and 'b' matches 'b'. This check runs before the bracket
			// check.
			if(isBackslash(c)) {
				output = output.substring(0, o) + " "  + output.substring(o);
				i++;
				o++;
				continue;
			}
			
			// Example: input "ab" against output "a{b" mismatches at index 1; input becomes "a b",
			// and the extra '{' is passed over.
			if(isBracket(d)) {
				input = input.substring(0, i) + " "  + input.substring(i);
				i++;
				o++;
				continue;
			}

			final MyStringBuffer sb = new MyStringBuffer();
			sb.append("Tokens of input and output source code do not match!\n");
			sb.append("Input tokens:  " + input + "\n");
			sb.append("Output tokens: " + output + "\n");
			// "Output tokens: " is 15 characters long, so o + 15 spaces put the caret under the
			// mismatching output character.
			for(int j = 0; j < o + 15; j++) {
				sb.append(" ");
			}
			sb.append("^" + "\n");
			
			throw new RuntimeException(sb.toString());
		}
		// Leftover output is accepted only if every remaining character is a bracket.
		while(o < output.length()) {
			final char d = output.charAt(o);
			if(!isBracket(d)) {
				final MyStringBuffer sb = new MyStringBuffer();
				sb.append("Tokens of input and output source code do not have same end!\n");
				sb.append("Input tokens:  \"" + input + "\"\n");
				sb.append("Output tokens: \"" + output + "\"\n");
				throw new RuntimeException(sb.toString());
			}
			o++;
		}
		// After the loop above, o always equals the output length, so this throws when input
		// characters are left unmatched.
		if(i != input.length() || o != output.length()) {
			final MyStringBuffer sb = new MyStringBuffer();
			sb.append("Tokens of input and output source code do not have same end!\n");
			sb.append("Input tokens:  \"" + input + "\"\n");
			sb.append("Output tokens: \"" + output + "\"\n");
			throw new RuntimeException(sb.toString());
		}
	}
	
	private static boolean isBracket(final char d) {
		if(d == '{' || d == '}' || d == '(' || d == ')') {
			return true;
		}
		return false;
	}
	private static boolean isBackslash(char c) {
		return c == '\\';
	}
	
}
