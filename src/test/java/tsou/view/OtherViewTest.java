/*
 * Runs the home screen against the local content server through Start.launch. It checks the two
 * channel grids, the banner's stepping and timer, opening a channel or product, and that a failing
 * server leaves the layout unchanged.
 */
package tsou.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.Callable;

import luki.base.AppException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tsou.activity.zhihuixintai.ItemListActivity;
import tsou.activity.zhihuixintai.R;
import tsou.lib.config.TsouConfig;
import tsou.lib.protocol.Protocol;
import tsou.stub.Start;

@RunWith(RobolectricTestRunner.class)
public class OtherViewTest {

	/**
	 * Compares the drawable pixel by pixel with the file that the server serves from stubs/ under
	 * the same path. The image name is the failure message.
	 */
	static void assertShows(String image, View view) {
		assertTrue(image, ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap().sameAs(BitmapFactory.decodeFile("stubs/" + image)));
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static ViewGroup grid(View box) {
		return (ViewGroup) box.findViewById(R.id.gv_normal);
	}

	/**
	 * Rebuilds the activity that was last started, using its own Intent so the bean extra arrives.
	 * It waits until an ItemListActivity's async list has rows, while any other activity returns
	 * at once.
	 */
	static Activity opened(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		final Activity opened = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		Start.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !(opened instanceof ItemListActivity) || ((ItemListActivity) opened).getListAdapter().getCount() > 0;
			}
		});
		return opened;
	}

	@Test
	public void startShowsTwelveChannelsWithTheirLogos() throws Exception {
		Activity activity = Start.launch();
		ViewGroup first = grid(activity.findViewById(R.id.llItem1)), second = grid(activity.findViewById(R.id.llItem2));
		assertEquals(8, first.getChildCount());
		assertEquals(4, second.getChildCount());
		for (int i = 0; i < 12; i++) {
			// There are 12 channels split 8 + 4, so channel i sits at child i % 8 of its grid;
			// channel 9, for example, is child 1 of the second grid.
			assertShows("img/c" + i + ".png", (i < 8 ? first : second).getChildAt(i % 8).findViewById(R.id.item_image));
		}
	}

	@Test
	public void bannerShowsTheAdsAndSteps() throws Exception {
		View banner = Start.launch().findViewById(R.id.ad_lay);
		View points = banner.findViewById(R.id.ad_points);
		assertEquals("城市广场夜景", text(banner, R.id.ad_title));
		assertShows("img/a0.png", banner.findViewById(R.id.ad_image));
		assertEquals(3, ((ViewGroup) points).getChildCount());
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT, ((FrameLayout.LayoutParams) points.getLayoutParams()).gravity);
		// Prev from the first ad wraps to the third, and next then returns to the first.
		banner.findViewById(R.id.ad_prev).performClick();
		assertEquals("新店开业", text(banner, R.id.ad_title));
		banner.findViewById(R.id.ad_next).performClick();
		assertEquals("城市广场夜景", text(banner, R.id.ad_title));
		// Idling 4 s fires the auto-scroll once, which moves to the second ad.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals("春季旅游节", text(banner, R.id.ad_title));
	}

	@Test
	public void cellAndTileOpenTheirChannel() throws Exception {
		Activity activity = Start.launch();
		grid(activity.findViewById(R.id.llItem1)).getChildAt(0).performClick();
		ItemListActivity list = (ItemListActivity) opened(activity);
		assertEquals("新闻", list.getTitle());
		assertEquals("公交新线路", list.getListAdapter().getItem(0));
		activity.findViewById(R.id.llItem3_1).performClick();
		list = (ItemListActivity) opened(activity);
		assertEquals("活动", list.getTitle());
	}

	@Test
	public void productRowShowsTwoProductsAndOpensOne() throws Exception {
		Activity activity = Start.launch();
		// The eighth row of the home layout is the product row that Start.launch waits for.
		ViewGroup products = grid(((ViewGroup) activity.findViewById(R.id.llItem)).getChildAt(7));
		assertEquals(2, products.getChildCount());
		View cell = products.getChildAt(1);
		assertEquals("手工煎饼", text(cell, R.id.item_title));
		assertEquals("￥15.50", text(cell, R.id.item_pirce));
		assertEquals("342人购买", text(cell, R.id.item_count));
		assertShows("img/p1.png", cell.findViewById(R.id.item_image));
		cell.performClick();
		Activity product = opened(activity);
		assertEquals("手工煎饼", product.getTitle());
		// The product screen's only content view is the price TextView.
		assertEquals("￥15.50", ((TextView) ((ViewGroup) product.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
	}

	@Test
	public void failingServerLeavesTheScreenAsItWas() throws Exception {
		Activity activity = Start.launch();
		try {
			// An unknown path gets HTTP 404, and openStream turns that into an IOException.
			Protocol.getInstance(null).getJsonData(TsouConfig.APP_URL + "Nothing");
			fail("no AppException for HTTP 404");
		} catch (AppException expected) {
		}
		OtherView fresh = new OtherView(activity);
		String url = TsouConfig.APP_URL;
		// Port 1 is set so the fetches that start while it is in effect cannot reach the content
		// server. The finally block restores APP_URL for later tests.
		TsouConfig.APP_URL = "http://localhost:1/";
		try {
			fresh.getCompanyInfo();
			// Feeds a null result directly, as a failed fetch would.
			fresh.new CompanyInfo().onPostExecute(null);
		} finally {
			TsouConfig.APP_URL = url;
		}
		// loadData was never called on this view, and the failures added nothing, so it keeps the
		// seven rows of its layout without the product row.
		assertEquals(7, ((ViewGroup) fresh.findViewById(R.id.llItem)).getChildCount());
	}
}
