/* Stand-in for the dermi middleware, which is not in this repository (see README). */
package dermi.activation;

import dermi.DermiRemoteObject;
import dermi.Session;
import dermi.core.NodeHandle;
import dermi.exception.RemoteException;

public class ActivatorClient {

	private final Session session;

	public ActivatorClient(Session session) {
		this.session = session;
	}

	/** Whether node nh hosts uid; a node that does not answer hosts nothing. */
	public boolean isAlreadyActive(NodeHandle nh, String uid) {
		try {
			return session.node(nh).hosts(uid);
		} catch (java.rmi.RemoteException e) {
			return false;
		}
	}

	/** Sends the serialized object to nh, which becomes one of its hosts. */
	public void activate(NodeHandle nh, DermiRemoteObject obj) throws RemoteException {
		try {
			session.node(nh).receive(obj);
		} catch (java.rmi.RemoteException e) {
			throw new RemoteException("Unable to activate on " + nh + ": " + e.getMessage());
		}
	}
}
