/*
 * Holds one integer resource identifier, named tabStyle, as a constant.
 */
package at.valtano.weatherinfo;

@SuppressWarnings("javadoc")
public final class AttrResources {
	public static final int tabStyle = 2130772140;
}
