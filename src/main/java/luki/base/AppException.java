/*
 * A checked exception that only wraps another exception; its message is the cause's toString().
 */
package luki.base;

public class AppException extends Exception {

	public AppException(Exception cause) {
		super(cause);
	}
}
