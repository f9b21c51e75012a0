/*
 * Lists the sky condition codes that CloudDescription maps to German phrases.
 */
package at.valtano.weatherinfo.text;

enum SkyCondition {
    SKC, NSC, CAVOK,
    NCD, CLR, NSW
}
