package at.valtano.weatherinfo.token;

import at.valtano.weatherinfo.metar.MetarToken;

/**
 * A source of tokens, one per call; kind 0 marks the end of input.
 */
public interface TokenManager {
    /**
     * Each call consumes input. The parser calls this once per lookahead token.
     */
    MetarToken getNextToken();
}
