package at.valtano.weatherinfo.metar;

/**
 * Thrown by a token manager when no token starts at the current character.
 */
public class TokenMgrError extends Error {

    public TokenMgrError(boolean eofSeen, int line, int column, String after, char current) {
        // after is the text read before the error. Null prints as empty quotes.
        super("Lexical error at line " + line + ", column " + column + ". Encountered: "
                + (eofSeen ? "<EOF>" : "\"" + current + "\" (" + (int) current + ")")
                + " after \"" + (after == null ? "" : after) + "\"");
    }
}
