/* Stand-in for the dermi middleware, which is not in this repository (see README). */
package dermi.util;

/**
 * Anycall timing, in tries and milliseconds: an instance that no node runs is given up on after
 * five answers of EXCEPTION, DELAY x 100 ms apart, so that creating it takes about two seconds.
 */
public class Context {
	public static final int RETRANSMISSIONS = 3;
	public static final int TIMEOUT = 500;
	public static final int DELAY = 2;
}
