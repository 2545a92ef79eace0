/*
 * Starts the list or product screen from a context and passes the chosen bean as a Serializable
 * extra.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.activity.zhihuixintai.ItemListActivity;
import tsou.activity.zhihuixintai.ProductContentActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;

public class Skip {

	/**
	 * Every receiving activity reads its bean back under this key and casts it.
	 */
	public static final String BEAN = "bean";

	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	public void skipToListActivity(ChannelBean channel) {
		mContext.startActivity(new Intent(mContext, ItemListActivity.class).putExtra(BEAN, channel));
	}

	public void skipToProductContentActivity(String id, String type, String position, String keyword, TsouBean bean, TsouBean listBean) {
		// ProductContentActivity casts the bean to ImageListBean, so bean must be one.
		mContext.startActivity(new Intent(mContext, ProductContentActivity.class).putExtra(BEAN, bean));
	}
}
