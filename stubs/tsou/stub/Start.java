package tsou.stub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tsou.activity.zhihuixintai.MainActivity;
import tsou.activity.zhihuixintai.R;

/** The start: prints what MainActivity's home shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	private static HttpServer server;

	@Test
	public void run() throws Exception {
		print(launch().findViewById(R.id.llItem));
	}

	static void print(View view) {
		if (view instanceof TextView) System.out.println(((TextView) view).getText());
		if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
			System.out.println("image " + Integer.toHexString(((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap().getPixel(0, 0)));
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
	}

	/**
	 * Starts the stub server once (surefire's exit ends it), then MainActivity, and waits until all
	 * has loaded: AsyncTasks run in turn, the last product's image last.
	 */
	public static MainActivity launch() throws Exception {
		if (server == null) server = ContentServer.start(8765);
		final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				ViewGroup home = (ViewGroup) activity.findViewById(R.id.llItem);
				ViewGroup products = home.getChildCount() < 8 ? null : (ViewGroup) home.getChildAt(7).findViewById(R.id.gv_normal);
				return products != null && products.getChildCount() == 2 && ((ImageView) products.getChildAt(1).findViewById(R.id.item_image)).getDrawable() != null;
			}
		});
		return activity;
	}

	/** Runs the main looper until the condition holds, 10 s at most. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
