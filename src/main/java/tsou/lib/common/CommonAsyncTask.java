/*
 * Loads banner ads for a channel, puts them into an ADLayout, and then passes the same result on
 * to the caller's listener.
 */
package tsou.lib.common;

import android.content.Context;

import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.util.ServersPort;
import tsou.widget.ADLayout;

public class CommonAsyncTask {

	private Context mContext;

	public CommonAsyncTask(Context context) {
		mContext = context;
	}

	public void taskInitAD(final ADLayout adLayout, String chid, final Async.TaskStatusListener<AsyncResult<ADBean>> listener) {
		new Async<ADBean>(mContext, ServersPort.getInstance().AD_List(chid), ADBean.class, new Async.TaskStatusListener<AsyncResult<ADBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<ADBean> result, Async.LoadedFrom loadedFrom) {
				// The banner is filled before the caller hears of it, so the listener sees it
				// already showing. The listener is called on FAIL too.
				if (status == AsyncResult.ResultType.SUCCESS) adLayout.setADs(result.list);
				listener.onResult(status, result, loadedFrom);
			}
		}).execute();
	}
}
