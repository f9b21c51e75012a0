/*
 * Lists the cloud amount codes that CloudDescription reads from layer keys.
 */
package at.valtano.weatherinfo.text;

enum CloudAmount {
    FEW, SCT, BKN, OVC, VV;
}
