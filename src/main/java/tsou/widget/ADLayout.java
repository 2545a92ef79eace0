/*
 * Banner that shows one ad at a time: an image, a title, and a row of dots marking the current ad.
 * setADs loads the ads and shows the first one. Prev and next buttons, and an optional timer, step
 * through them with wrap-around. The open and hide methods switch parts of the layout on or off.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.activity.zhihuixintai.R;
import tsou.lib.bean.ADBean;

public class ADLayout extends FrameLayout {

	private List<ADBean> ads;
	private int current;
	private XImageView image;
	private TextView title;
	private LinearLayout points;

	public ADLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.ad_layout, this);
		image = (XImageView) findViewById(R.id.ad_image);
		title = (TextView) findViewById(R.id.ad_title);
		points = (LinearLayout) findViewById(R.id.ad_points);
		OnClickListener step = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both buttons share one listener, and the clicked view's id picks the direction.
				show(v.getId() == R.id.ad_next ? current + 1 : current - 1);
			}
		};
		findViewById(R.id.ad_prev).setOnClickListener(step);
		findViewById(R.id.ad_next).setOnClickListener(step);
	}

	public void setADs(List<ADBean> list) {
		ads = list;
		points.removeAllViews();
		// One 16×16 px dot per ad. The dots are rebuilt on every setADs, so their count always
		// equals the list size.
		for (int i = 0; i < list.size(); i++) points.addView(new View(getContext()), 16, 16);
		show(0);
	}

	private void show(int index) {
		if (ads.isEmpty()) return;
		// Wraps in both directions: with 3 ads, prev from 0 gives (-1+3)%3 = 2, and next from 2
		// gives 5%3 = 0. An empty list returns early, before the modulo by zero.
		current = (index + ads.size()) % ads.size();
		image.setImageURL(ads.get(current).getLogo());
		title.setText(ads.get(current).getTitle());
		for (int i = 0; i < points.getChildCount(); i++) {
			points.getChildAt(i).setBackgroundColor(i == current ? Color.WHITE : Color.GRAY);
		}
	}

	public void hideTitle() {
		title.setVisibility(GONE);
	}

	public void hidePoint() {
		points.setVisibility(GONE);
	}

	public void openNavigator() {
		findViewById(R.id.ad_prev).setVisibility(VISIBLE);
		findViewById(R.id.ad_next).setVisibility(VISIBLE);
	}

	public LinearLayout getADPointLayout() {
		return points;
	}

	public void openAutoScroll() {
		// Every 4000 ms it advances one ad and reposts itself, so it keeps running as long as the
		// view's handler does.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				show(current + 1);
				postDelayed(this, 4000);
			}
		}, 4000);
	}
}
