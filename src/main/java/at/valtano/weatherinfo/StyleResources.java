/*
 * Holds the two theme identifiers MainActivity chooses between by platform level.
 */
package at.valtano.weatherinfo;

@SuppressWarnings("javadoc")
public final class StyleResources {
	public static final int appThemeLegacy = 2131493114;
	
	public static final int appTheme = 2131493113;
}
