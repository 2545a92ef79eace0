/*
 * Lists the product titles of one channel. The ChannelBean comes in the Intent under Skip.BEAN,
 * and it gives both the screen title and the chid for the query. The list starts empty. It fills
 * once the background fetch of up to 20 products returns.
 */
package tsou.activity.zhihuixintai;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.common.Async;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;

public class ItemListActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast needs the sender to have put a ChannelBean under this key, as
		// Skip.skipToListActivity does.
		ChannelBean channel = (ChannelBean) getIntent().getSerializableExtra(Skip.BEAN);
		setTitle(channel.getTitle());
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		setListAdapter(adapter);
		// The adapter is final so the listener can capture it. onResult comes from onPostExecute,
		// so it runs on the main thread, where the adapter may be changed.
		new Async<ImageListBean>(this, ServersPort.getInstance().Pro_List(channel.getChid(), 20), ImageListBean.class, new Async.TaskStatusListener<AsyncResult<ImageListBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<ImageListBean> result, Async.LoadedFrom loadedFrom) {
				// On FAIL the list just stays empty; no error is shown.
				if (status == AsyncResult.ResultType.SUCCESS) {
					for (ImageListBean item : result.list) adapter.add(item.getTitle());
				}
			}
		}).execute();
	}
}
