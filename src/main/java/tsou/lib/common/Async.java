/*
 * Downloads a JSON array off the main thread and parses it into beans of the given class.
 * doInBackground fetches through Protocol and parses with Gson. onPostExecute then reports SUCCESS
 * or FAIL to the listener on the main thread, always tagged NET. Each instance runs once through
 * execute().
 */
package tsou.lib.common;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import luki.base.AppException;

import tsou.lib.bean.AsyncResult;
import tsou.lib.protocol.Protocol;

public class Async<T> extends AsyncTask<Void, Void, AsyncResult<T>> {

	public enum LoadedFrom {
		NET
	}

	public interface TaskStatusListener<R> {
		void onResult(AsyncResult.ResultType status, R result, LoadedFrom loadedFrom);
	}

	private Context context;
	private String url;
	private Class<T> type;
	private TaskStatusListener<AsyncResult<T>> listener;

	public Async(Context context, String url, Class<T> type, TaskStatusListener<AsyncResult<T>> listener) {
		this.context = context;
		this.url = url;
		this.type = type;
		this.listener = listener;
	}

	@Override
	protected AsyncResult<T> doInBackground(Void... params) {
		AsyncResult<T> result = new AsyncResult<T>();
		try {
			String json = Protocol.getInstance(context).getJsonData(url);
			// Erasure hides T at run time, so the List<T> type is built from the Class;
			// ADBean.class gives List<ADBean>. An empty body parses to null, which is later
			// reported as FAIL.
			result.list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
		} catch (AppException e) {
			result.msg = e.getMessage();
		}
		return result;
	}

	@Override
	protected void onPostExecute(AsyncResult<T> result) {
		// The outcome is decided only by whether a list was parsed. A server error leaves list
		// null, and so does an empty body.
		listener.onResult(result.list == null ? AsyncResult.ResultType.FAIL : AsyncResult.ResultType.SUCCESS, result, LoadedFrom.NET);
	}
}
