/*
 * Fetches a URL's whole body as a UTF-8 string and reports any I/O failure as AppException.
 */
package tsou.lib.protocol;

import android.content.Context;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

import luki.base.AppException;

public class Protocol {

	/**
	 * One shared instance, created when the class loads.
	 */
	private static Protocol instance = new Protocol();

	public static Protocol getInstance(Context context) {
		return instance;
	}

	/** GETs the URL's body; an error answer (4xx, 5xx) throws, like an unreachable server. */
	public String getJsonData(String url) throws AppException {
		try {
			// The \A delimiter matches only at the start of input, so one next() returns the
			// entire body. An empty body has no token and gives "".
			Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A");
			try {
				return scanner.hasNext() ? scanner.next() : "";
			} finally {
				scanner.close();
			}
		} catch (IOException e) {
			// MalformedURLException is an IOException, so a bad URL also ends up here.
			throw new AppException(e);
		}
	}
}
