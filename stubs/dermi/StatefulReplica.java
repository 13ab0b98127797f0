/* Stand-in for the dermi middleware, which is not in this repository (see README). */
package dermi;

import dermi.exception.RemoteException;

import java.io.Serializable;

public interface StatefulReplica {

	void loadRemoteObjectState() throws RemoteException;

	Serializable getRemoteObjectState();
}
