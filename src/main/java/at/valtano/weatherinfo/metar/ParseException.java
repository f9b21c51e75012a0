/*
 * Reports a failed parse with the last good token, the token-kind sequences that would have been
 * accepted and the kind names used to print them. The three-argument constructor builds a readable
 * message from these and then stores them. The no-argument form has no message and leaves all
 * three fields null.
 */
package at.valtano.weatherinfo.metar;

public final class ParseException extends Exception {
	
	public MetarToken currentToken;
	
	public int[][] expectedSequences;
	
	public String[] tokenImages;
  
    public ParseException() {
        super();
    }
	
	public ParseException(MetarToken currentTokenVal, int[][] expectedTokenSequencesVal, String[] tokenImageVal) {
		super(buildMessage(currentTokenVal, expectedTokenSequencesVal, tokenImageVal));
		currentToken = currentTokenVal;
		expectedSequences = expectedTokenSequencesVal;
		tokenImages = tokenImageVal;
	}

    /**
     * Puts each expected sequence on its own indented line, adding ... when a sequence does not
     * end with end of input. It then prints as many tokens after currentToken as the longest
     * sequence holds, stopping early at end of input. With the one-token sequences MetarParser
     * builds, this shows just the offending token with its kind and text.
     */
    private static String buildMessage(
        MetarToken currentToken,
        int[][] expectedSequences, String[] tokenImages) {
    final String eol = System.getProperty("line.separator", "\n");
    StringBuffer expected = new StringBuffer();
    int maxSize = 0;
    for (int i = 0; i < expectedSequences.length; i++) {
        if (maxSize < expectedSequences[i].length) {
            maxSize = expectedSequences[i].length;
        }
        for (int j = 0; j < expectedSequences[i].length; j++) {
            expected.append(tokenImages[expectedSequences[i][j]]).append(' ');
        }
        if (expectedSequences[i][expectedSequences[i].length - 1] != 0) {
            expected.append("...");
        }
        expected.append(eol).append("    ");
    }
    MetarToken token = currentToken.next;
    String retval = "Encountered \"";
    for (int i = 0; i < maxSize; i++) {
      if (i != 0) retval += " ";
      if (token.kind == 0) {
        retval += tokenImages[0];
        break;
      }
      retval += " " + tokenImages[token.kind];
      retval += " \"";
      retval += escape(token.image);
      retval += " \"";
      token = token.next;
    }
    // Line and column come from the first unconsumed token, currentToken.next.
    retval += "\" at line " + currentToken.next.beginLine + ", column " + currentToken.next.beginColumn;
    retval += "." + eol;
    if (expectedSequences.length == 1) {
        retval += "Was expecting:" + eol + "    ";
    } else {
        retval += "Was expecting one of:" + eol + "    ";
    }
    retval += expected.toString();
    return retval;
    }

    protected String lineSeparator = System.getProperty("line.separator", "\n");
  
    static private String escape(String str) {
		StringBuffer retval = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			switch (str.charAt(i)) {
		        case 0 :
		        continue;
		    case '\b':
		    	retval.append("\\b");
		    	continue;
		    case '\t':
		        retval.append("\\t");
		    	continue;
		    case '\n':
		        retval.append("\\n");
		    	continue;
		    case '\f':
		        retval.append("\\f");
		    	continue;
		    case '\r':
		        retval.append("\\r");
		    	continue;
		    case '\"':
		        retval.append("\\\"");
		    	continue;
		    case '\'':
		        retval.append("\\\'");
		    	continue;
		    case '\\':
		        retval.append("\\\\");
		    	continue;
	        default:
		    	char ch = (char) str.charAt(i);
		    	if (ch < 0x20 || ch > 0x7e) {
		    		// Prefixing four zeros and keeping the last four characters left-pads the hex
		    		// code, e.g. 0x1f gives 001f.
		    		String s = "0000" + Integer.toString(ch, 16);
		    		retval.append("\\u" + s.substring(s.length() - 4, s.length()));
		    	} else {
		    		retval.append(ch);
		        }
		        continue;
		    }
		}
		return retval.toString();
    }
  
}
