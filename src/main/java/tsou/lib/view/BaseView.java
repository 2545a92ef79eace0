/*
 * Base home view. It builds its content in the constructor and loads the channel list on request.
 * The content is then handed to a subclass.
 */
package tsou.lib.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.util.ServersPort;

/** initView builds mContainer; loadData hands the home channels to onDataAttached. */
public abstract class BaseView extends FrameLayout implements View.OnClickListener {

	protected Context mContext;
	protected View mContainer;
	protected CommonAsyncTask mCommonAsyncTask;

	public BaseView(Context context) {
		super(context);
		mContext = context;
		mCommonAsyncTask = new CommonAsyncTask(context);
		// initView runs from this constructor, before any subclass field initializers. A subclass
		// must set mContainer there without relying on its own fields. addView then attaches
		// mContainer.
		initView();
		addView(mContainer);
	}

	protected abstract void initView();

	/**
	 * Called on the main thread, only after a successful channel fetch.
	 */
	protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception;

	protected View inflate(int resource, ViewGroup root) {
		return LayoutInflater.from(mContext).inflate(resource, root);
	}

	public void loadData() {
		new Async<ChannelBean>(mContext, ServersPort.getInstance().Channel_List(), ChannelBean.class, new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<ChannelBean> result, Async.LoadedFrom loadedFrom) {
				if (status == AsyncResult.ResultType.SUCCESS) {
					try {
						onDataAttached(result);
					} catch (Exception e) {
						// A failure while attaching data is rethrown unchecked on the main thread,
						// so it is not silently dropped.
						throw new RuntimeException(e);
					}
				}
			}
		}).execute();
	}
}
