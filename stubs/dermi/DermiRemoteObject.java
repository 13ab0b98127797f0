/* Stand-in for the dermi middleware, which is not in this repository (see README). */
package dermi;

import dermi.exception.RemoteException;
import dermi.exception.SessionException;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Properties;

/** An object that the local node hosts under its uid and that stubs reach from any node. */
public class DermiRemoteObject implements ERemote {

	protected String uid;
	protected transient Session conn;
	private transient Serializable state;

	public DermiRemoteObject() {
	}

	public DermiRemoteObject(Properties env) throws RemoteException {
		uid = env.getProperty("dermi.classID");
		try {
			Session.start(env);
		} catch (SessionException e) {
			throw new RemoteException(e.getMessage());
		}
		init();
	}

	/** Makes the local node host this object; also runs on the node a replica is sent to. */
	public void init() throws RemoteException {
		conn = Session.current();
		if (conn == null)
			throw new RemoteException("No local node to host " + uid);
		conn.hosted.put(uid, this);
	}

	public ERemote copy() throws RemoteException {
		return Stub.create(getClass(), uid);
	}

	/** The node stops hosting this object. */
	public void close() throws RemoteException {
		conn.hosted.remove(uid, this);
	}

	/** Loads the state of another host of this uid, if there is one (StatefulReplica). */
	public void loadReplicaState() throws RemoteException {
		Hashtable evt = new Hashtable();
		evt.put("TYPE", "DISPATCH");
		evt.put("METHOD", "getRemoteObjectState");
		evt.put("OBJECT", uid);
		Hashtable answer = conn.request(evt, this);
		if (answer != null) {
			state = (Serializable) answer.get("object");
			((StatefulReplica) this).loadRemoteObjectState();
		}
	}

	protected Serializable loadState() {
		return state;
	}

	/** Runs one incoming call on this, the hosting node. */
	protected Object invokeMethod(Method method, Object[] args) throws Exception {
		return method.invoke(this, args);
	}
}
