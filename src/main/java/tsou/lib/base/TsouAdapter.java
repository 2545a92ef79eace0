/*
 * Base list adapter backed by the list it is given. Subclasses supply getView. Count, items and
 * ids come straight from that list.
 */
package tsou.lib.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class TsouAdapter<T> extends BaseAdapter {

	private List<T> list;

	public TsouAdapter(Context context, List<T> list) {
		this.list = list;
	}

	/** These cells look the same whatever the type. */
	public TsouAdapter<T> setType(String type, String name) {
		return this;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change whenever the list is reordered.
		return position;
	}
}
