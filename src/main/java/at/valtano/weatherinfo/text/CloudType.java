/*
 * Lists the significant cloud type codes that CloudDescription describes by height.
 */
package at.valtano.weatherinfo.text;

enum CloudType {
    CB, TCU
}
