/*
 * Screen width in pixels, written by MainActivity when the home screen is created.
 */
package tsou.lib.config;

public class StaticConstant {

	public static int sWidth;
}
