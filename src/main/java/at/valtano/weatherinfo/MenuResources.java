/*
 * Holds the menu resource identifier that MainActivity inflates for its options menu.
 */
package at.valtano.weatherinfo;

@SuppressWarnings("javadoc")
public final class MenuResources {
	public static final int main = 2131558400;
}
