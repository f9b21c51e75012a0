package at.valtano.weatherinfo;

/**
 * Theme ids. Which one applies is chosen by API level.
 */
@SuppressWarnings("javadoc")
public final class StyleResources {
	public static final int first = 2131493114;
	
	public static final int second = 2131493113;
}
