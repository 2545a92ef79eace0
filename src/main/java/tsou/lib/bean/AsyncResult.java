/*
 * Result of one background fetch. A null list means failure, and msg then holds the error.
 */
package tsou.lib.bean;

import java.util.List;

public class AsyncResult<T> {

	public enum ResultType {
		SUCCESS, FAIL
	}

	public String msg;
	public List<T> list;
}
