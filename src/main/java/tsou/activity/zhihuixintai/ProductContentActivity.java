/*
 * Shows one product: its title as the screen title and its price as the only content view.
 */
package tsou.activity.zhihuixintai;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import tsou.lib.bean.ImageListBean;
import tsou.lib.util.Skip;

public class ProductContentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageListBean product = (ImageListBean) getIntent().getSerializableExtra(Skip.BEAN);
		setTitle(product.getTitle());
		TextView price = new TextView(this);
		// price2 is a string and is shown unchanged after the yen sign, so "15.50" displays as
		// "￥15.50".
		price.setText("￥" + product.getPrice2());
		setContentView(price);
	}
}
