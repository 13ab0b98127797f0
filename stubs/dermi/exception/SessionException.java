/* Stand-in for the dermi middleware, which is not in this repository (see README). */
package dermi.exception;

public class SessionException extends Exception {

	public SessionException(String msg) {
		super(msg);
	}
}
