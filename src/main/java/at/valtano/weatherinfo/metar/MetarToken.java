package at.valtano.weatherinfo.metar;

/**
 * One token read by a token manager, with its kind, text and position. The parser links the
 * tokens it has fetched through next.
 */
public class MetarToken {
    public int kind;
    public int beginLine, beginColumn, endLine, endColumn;
    public String image;
    public MetarToken next;

    /**
     * Only kind and image are set. The positions stay 0 and next stays null until the caller fills
     * them.
     */
    public static MetarToken newToken(int kind, String image) {
        MetarToken token = new MetarToken();
        token.kind = kind;
        token.image = image;
        return token;
    }

    @Override
    public String toString() {
        return image;
    }
}
