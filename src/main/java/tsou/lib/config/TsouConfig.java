/*
 * App-wide settings: the server base URL and switches for the banner.
 */
package tsou.lib.config;

import android.view.Gravity;

public class TsouConfig {

	/**
	 * Not final, so a test can point it at another server. ServersPort and XImageView read it on
	 * every call, so a change affects the next request.
	 */
	public static String APP_URL = "http://localhost:8765/";

	public static final boolean AD_COMPATIBLE = true;
	public static final boolean AD_HAS_TITLE = true;
	public static final boolean AD_HAS_POINTS = true;
	public static final boolean AD_NAV_ABLE = true;
	public static final boolean AD_AUTO_SCROLL = true;
	public static final int AD_POINTS_POSITION = Gravity.BOTTOM | Gravity.RIGHT;
}
