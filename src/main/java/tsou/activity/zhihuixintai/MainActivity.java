/*
 * Home screen: it records the screen width, then shows an OtherView and starts its data load.
 */
package tsou.activity.zhihuixintai;

import android.app.Activity;
import android.os.Bundle;

import tsou.lib.config.StaticConstant;
import tsou.view.OtherView;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before OtherView is built, so the width is ready during its construction.
		StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
		OtherView view = new OtherView(this);
		setContentView(view);
		view.loadData();
	}
}
