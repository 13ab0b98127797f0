/* Stand-in for the dermi middleware, which is not in this repository (see README). */
package dermi.exception;

public class RemoteException extends Exception {

	public RemoteException(String msg) {
		super(msg);
	}
}
