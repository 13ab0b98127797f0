/* Stand-in for the dermi middleware, which is not in this repository (see README). */
package dermi;

import dermi.activation.ActivatorClient;
import dermi.core.Node;
import dermi.core.NodeHandle;
import dermi.exception.RemoteException;
import dermi.exception.SessionException;
import dermi.listener.RemoteEventListener;
import dermi.util.Context;
import dermi.util.PriorityList;

import java.lang.reflect.InvocationTargetException;
import java.rmi.NoSuchObjectException;
import java.rmi.NotBoundException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.ExportException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The local node, one per JVM. Nodes on this machine find each other through a java.rmi registry
 * at dermi.host:dermi.port, which the first node creates; each exports itself there under its id.
 * Calls and anycalls run here when this node hosts their object, else on a live node that does.
 */
public class Session implements Node {

	private static volatile Session local;

	private final String id = UUID.randomUUID().toString();
	private final NodeHandle handle = new NodeHandle(id);
	private final java.rmi.registry.Registry bootstrap;
	private final Map<String, Node> nodes = new ConcurrentHashMap<String, Node>();
	private final Map<String, PriorityList> hops = new ConcurrentHashMap<String, PriorityList>();
	private final Map<Object, Set<RemoteEventListener>> listeners = new ConcurrentHashMap<Object, Set<RemoteEventListener>>();
	final Map<String, DermiRemoteObject> hosted = new ConcurrentHashMap<String, DermiRemoteObject>();

	private Session(Properties env) throws Exception {
		String host = env.getProperty("dermi.host");
		int port = Integer.parseInt(env.getProperty("dermi.port"));
		System.setProperty("java.rmi.server.hostname", host);
		java.rmi.registry.Registry registry;
		try {
			registry = LocateRegistry.createRegistry(port);
		} catch (ExportException e) {
			// another node runs the bootstrap already: join it
			registry = LocateRegistry.getRegistry(host, port);
		}
		bootstrap = registry;
		bootstrap.rebind(id, UnicastRemoteObject.exportObject(this, 0));
	}

	static synchronized Session start(Properties env) throws SessionException {
		if (local == null) {
			try {
				local = new Session(env);
			} catch (Exception e) {
				throw new SessionException("Unable to start the local node: " + e);
			}
		}
		return local;
	}

	static Session current() {
		return local;
	}

	public NodeHandle getLocalNodeHandle() {
		return handle;
	}

	public String getLocalNodeId() {
		return id;
	}

	/** The listener gets the events of topic evt.OBJECT. */
	public void subscribe(RemoteEventListener listener, Hashtable evt) {
		listeners.computeIfAbsent(evt.get("OBJECT"), k -> new CopyOnWriteArraySet<RemoteEventListener>())
				.add(listener);
	}

	/**
	 * Returns at once; the answer of the host of evt.OBJECT (TYPE RESULT), or TYPE EXCEPTION when
	 * no node hosts it, goes to the listeners of evt.OBJECT + ":RESULT" on another thread.
	 */
	public void anycall(Hashtable evt) {
		final Hashtable request = new Hashtable(evt);
		new Thread(() -> {
			try {
				// the answer travels: it arrives after the caller starts waiting for it
				Thread.sleep(Context.DELAY);
			} catch (InterruptedException e) {
			}
			Hashtable answer = request(request, null);
			if (answer == null) {
				answer = new Hashtable(request);
				answer.put("TYPE", "EXCEPTION");
			}
			for (RemoteEventListener l : listeners.getOrDefault(request.get("OBJECT") + ":RESULT", Set.of()))
				l.eventArrived(answer);
		}).start();
	}

	/** The answer of a host of evt.OBJECT other than except, this node first; null when none. */
	Hashtable request(Hashtable evt, Object except) {
		Object obj = hosted.get(evt.get("OBJECT"));
		if (obj != null && obj != except)
			return answer(evt);
		for (String peer : peers()) {
			try {
				Hashtable answer = node(peer).answer(evt);
				if (answer != null)
					return answer;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public Hashtable answer(Hashtable evt) {
		DermiRemoteObject obj = hosted.get(evt.get("OBJECT"));
		if (obj == null)
			return null;
		Hashtable answer = new Hashtable(evt);
		answer.put("TYPE", "RESULT");
		answer.put("object", Boolean.TRUE.equals(evt.get("GET_COMPONENT_INSTANCE")) ? Boolean.TRUE
				: ((StatefulReplica) obj).getRemoteObjectState());
		return answer;
	}

	/** A stub's call: on this node when it hosts uid, else on a live node that does. */
	Object invoke(String uid, String method, Class[] types, Object[] args) throws Exception {
		Object[] result = call(uid, method, types, args, handle);
		if (result == null) {
			for (String peer : peers()) {
				try {
					result = node(peer).call(uid, method, types, args, handle);
				} catch (java.rmi.RemoteException e) {
					throw new RemoteException("Call to " + uid + " failed: " + e.getMessage());
				}
				if (result != null)
					break;
			}
		}
		if (result == null)
			throw new RemoteException("No node hosts " + uid);
		return result[0];
	}

	public Object[] call(String uid, String method, Class[] types, Object[] args, NodeHandle caller)
			throws Exception {
		DermiRemoteObject obj = hosted.get(uid);
		if (obj == null)
			return null;
		getComponentHops(uid).add(caller);
		try {
			return new Object[] { obj.invokeMethod(obj.getClass().getMethod(method, types), args) };
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}

	public boolean hosts(String uid) {
		return hosted.containsKey(uid);
	}

	public void receive(DermiRemoteObject replica) {
		System.out.println("Replica of " + replica.uid + " activated on this node.");
	}

	/** Up to max live nodes to replicate in, this one first. */
	public Collection getReplicaSet(String nodeId, int max) {
		List<NodeHandle> set = new ArrayList<NodeHandle>();
		set.add(handle);
		for (String peer : peers()) {
			if (set.size() < max)
				set.add(new NodeHandle(peer));
		}
		return set;
	}

	/** The nodes that called the object hosted here under uid, ranked by their number of calls. */
	public PriorityList getComponentHops(String uid) {
		return hops.computeIfAbsent(uid, k -> new PriorityList());
	}

	public ActivatorClient getActivator() {
		return new ActivatorClient(this);
	}

	public Node node(NodeHandle nh) throws java.rmi.RemoteException {
		return node(nh.getId());
	}

	private Node node(String peer) throws java.rmi.RemoteException {
		Node node = nodes.get(peer);
		if (node == null) {
			try {
				node = (Node) bootstrap.lookup(peer);
			} catch (NotBoundException e) {
				throw new NoSuchObjectException(peer);
			}
			nodes.put(peer, node);
		}
		return node;
	}

	/** The other nodes that answer; those that no longer do are dropped. */
	private List<String> peers() {
		List<String> live = new ArrayList<String>();
		try {
			for (String peer : bootstrap.list()) {
				if (peer.equals(id))
					continue;
				try {
					node(peer).hosts("");
					live.add(peer);
				} catch (java.rmi.RemoteException e) {
					nodes.remove(peer);
					try {
						bootstrap.unbind(peer);
					} catch (Exception ex) {
					}
				}
			}
		} catch (java.rmi.RemoteException e) {
			System.out.println("The bootstrap node no longer answers: " + e.getMessage());
		}
		return live;
	}
}
