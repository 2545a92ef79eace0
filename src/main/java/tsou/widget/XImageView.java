/*
 * An ImageView that loads its bitmap from a URL on a background task and sets it on the main
 * thread.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import tsou.lib.config.TsouConfig;

public class XImageView extends ImageView {

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Downloads off the main thread; a relative URL is the server's. */
	public void setImageURL(final String url) {
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					InputStream in = new URL(new URL(TsouConfig.APP_URL), url).openStream();
					try {
						return BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} catch (IOException e) {
					// On failure the result is null, which clears the image rather than keeping an
					// old one. Data that cannot be decoded also gives null.
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				setImageBitmap(bitmap);
			}
		}.execute();
	}
}
