package at.valtano.weatherinfo.metar;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

/**
 * Character source of the token managers. The whole input is read up front, so backup can step
 * back over any character of the current token. readChar and beginToken throw IOException at end
 * of input. Lines and columns start at 1.
 */
public final class CharStream {
    private final StringBuilder text = new StringBuilder();
    // line and column of each character, with one more entry for the end of input
    private int[] lines;
    private int[] columns;
    // index of the last character read, -1 before the first
    private int position = -1;
    private int tokenBegin;

    /**
     * The byte argument is ignored. The whole stream is read here.
     */
    public CharStream(InputStream stream, byte unused) throws UnsupportedEncodingException {
        Reader reader = new InputStreamReader(stream, "UTF-8");
        char[] buffer = new char[4096];
        try {
            for (int read; (read = reader.read(buffer)) != -1; ) {
                text.append(buffer, 0, read);
            }
        } catch (IOException e) {
            // Read errors become unchecked, since the constructor declares only the encoding
            // exception.
            throw new RuntimeException(e);
        }
        lines = new int[text.length() + 1];
        columns = new int[text.length() + 1];
        int line = 1, column = 1;
        // E.g. for "ab\ncd", lines are 1,1,1,2,2,2 and columns 1,2,3,1,2,3; the last entry is the
        // end of input.
        for (int i = 0; i <= text.length(); i++) {
            lines[i] = line;
            columns[i] = column++;
            if (i < text.length() && text.charAt(i) == '\n') {
                line++;
                column = 1;
            }
        }
    }

    public char readChar() throws IOException {
        // The position is left unchanged when this throws.
        if (position + 1 >= text.length()) {
            throw new IOException("end of input");
        }
        return text.charAt(++position);
    }

    /** Reads the first character of a new token. */
    public char beginToken() throws IOException {
        char c = readChar();
        tokenBegin = position;
        return c;
    }

    public void backup(int amount) {
        // There is no bounds check. Backing up past tokenBegin makes getImage and the positions
        // wrong.
        position -= amount;
    }

    public String getImage() {
        // Runs from the token's first character through the last character read, inclusive.
        return text.substring(tokenBegin, position + 1);
    }

    public int getBeginLine() {
        return lines[tokenBegin];
    }

    public int getBeginColumn() {
        return columns[tokenBegin];
    }

    public int getEndLine() {
        // Math.max covers position -1 before the first read.
        return lines[Math.max(position, 0)];
    }

    public int getEndColumn() {
        return columns[Math.max(position, 0)];
    }
}
