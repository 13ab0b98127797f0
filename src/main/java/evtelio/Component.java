package evtelio;

import dermi.DermiRemoteObject;
import dermi.activation.ActivatorClient;
import dermi.core.NodeHandle;
import dermi.exception.RemoteException;
import dermi.util.PriorityList;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Properties;

/**
 * Remote component whose incoming calls are counted by an optional life cycle manager, which
 * triggers replica activation and passivation.
 */
public class Component extends DermiRemoteObject {

	/**
	 * Not serialized; readObject builds a fresh manager after deserialization.
	 */
	private transient ComponentControl lc = null;

	public Component() {
	}

	public Component(Properties env) throws RemoteException {
		super(env);
	}

	public void setLifeCycleManager(ComponentControl cc) {
		lc = cc;
	}

	public ComponentControl getLifeCycleManager() {
		return lc;
	}

	/**
	 * Counts each incoming call with the life cycle manager, if any, before it runs.
	 */
	@Override
	protected Object invokeMethod(Method method, Object[] args) throws Exception {
		if (lc != null)
			lc.incInvocationNum();
		return super.invokeMethod(method, args);
	}

	/**
	 * Activates a replica of this component on a neighbouring node.
	 * 
	 * @throws ActivationException
	 */
	public void activate() throws ActivationException {
		System.out.println("Activating new instance for component " + uid);

		/** VERIFY REPLICATION OPTION **/
		Collection c = conn.getReplicaSet(conn.getLocalNodeId(), 5);
		// Activation fails if the returned replica set holds fewer than two nodes.
		if (c.size() < 2)
			throw (new ActivationException("Unable to activate new object: "
					+ "unable to find enough nodes to replicate in!"));

		/** INVOKE ACTIVATION **/
		PriorityList pl = conn.getComponentHops(uid);
		// Only the first hop is tried. If it is null or the local node, the method returns without
		// activating and without throwing.
		NodeHandle nh = (NodeHandle) pl.peak();
		// VERIFY IF A REMOTE NODE WAS FOUND, OTHERWISE JUST ABORT ACTIVATION
		if (nh != null && !nh.equals(conn.getLocalNodeHandle())) {

			// VERIFY IF SOME OF THE SURROUNDING NODES ALREADY HAS AN
			// INSTANCE OF THIS OBJECT LOADED
			ActivatorClient localActivator = conn.getActivator();
			boolean isAlreadyActive = localActivator.isAlreadyActive(nh, uid);
			if (isAlreadyActive) {
				throw (new ActivationException("Unable to activate new object: "
						+ "all surrounding nodes have already an active object"));
			}
			try {
				System.out.println("Activating new object replica...");
				localActivator.activate(nh, this);
			} catch (RemoteException e) {
				e.printStackTrace();
				// A remote failure from the activator is reported as ActivationException, so
				// callers handle a single type.
				throw (new ActivationException("Unable to activate new object: "
						+ "activation exception!"));
			}
		}
	}

	public void passivate() throws PassivationException {
		System.out.println("Passivating component instance " + uid);

		try {
			this.close();
		} catch (RemoteException ex) {
			// A failure to close surfaces as PassivationException.
			throw new PassivationException("Unable to passivate object: "
					+ "passivation exception!");
		}
	}


	/**
	 * After default deserialization the remote object is re-initialized. It gets a manager with
	 * Integer.MAX_VALUE for both thresholds: about 24.8 days idle before passivation, and a call
	 * count that can never exceed the maximum. RemoteException is rethrown as IOException because
	 * readObject may only throw that or ClassNotFoundException.
	 */
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		try {
			in.defaultReadObject();
			init();
			lc = new ComponentControl((ComponentInterface) this, Integer.MAX_VALUE, Integer.MAX_VALUE);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new IOException(e.getMessage());
		}
	}

}
