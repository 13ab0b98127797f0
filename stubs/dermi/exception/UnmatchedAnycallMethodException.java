/* Stand-in for the dermi middleware, which is not in this repository (see README). */
package dermi.exception;

public class UnmatchedAnycallMethodException extends Exception {

	public UnmatchedAnycallMethodException(String msg) {
		super(msg);
	}
}
