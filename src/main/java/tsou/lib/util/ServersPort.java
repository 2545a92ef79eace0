/*
 * Builds the server URLs from TsouConfig.APP_URL. APP_URL is read on each call, so its current
 * value is always used.
 */
package tsou.lib.util;

import tsou.lib.config.TsouConfig;

public class ServersPort {

	private static ServersPort instance = new ServersPort();

	public static ServersPort getInstance() {
		return instance;
	}

	public String Channel_List() {
		return TsouConfig.APP_URL + "Channel_List";
	}

	public String AD_List(String chid) {
		return TsouConfig.APP_URL + "AD_List" + (chid == null ? "" : "?chid=" + chid);
	}

	public String Pro_List(String chid, int size) {
		return TsouConfig.APP_URL + "Pro_List?chid=" + chid + "&size=" + size;
	}
}
