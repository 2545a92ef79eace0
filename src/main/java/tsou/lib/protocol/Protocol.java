package tsou.lib.protocol;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import luki.base.AppException;

public class Protocol {

	private static Protocol instance = new Protocol();

	public static Protocol getInstance(Context context) {
		return instance;
	}

	public String getJsonData(String url) throws AppException {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
				}
				Scanner scanner = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
				return scanner.hasNext() ? scanner.next() : "";
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			throw new AppException(e);
		}
	}
}
