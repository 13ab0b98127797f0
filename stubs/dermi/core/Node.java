/* Stand-in for the dermi middleware, which is not in this repository (see README). */
package dermi.core;

import dermi.DermiRemoteObject;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;

/** What one node answers to the others, over java.rmi. */
public interface Node extends Remote {

	/** Runs a call on the object hosted under uid; null when this node does not host it. */
	Object[] call(String uid, String method, Class[] types, Object[] args, NodeHandle caller)
			throws Exception;

	/** The RESULT answer of the host of evt.OBJECT; null when this node does not host it. */
	Hashtable answer(Hashtable evt) throws RemoteException;

	boolean hosts(String uid) throws RemoteException;

	/** Takes a replica: deserializing it (Component.readObject, then init()) made this node its host. */
	void receive(DermiRemoteObject replica) throws RemoteException;
}
