/*
 * Holds one stateful place's list of Slides references, exposes it through Place and takes part in
 * state replication. getRemoteObjectState supplies a shallow copy of the list, and
 * loadRemoteObjectState replaces the list with what loadState returns. The environment constructor
 * calls loadReplicaState before logging creation. activate and passivate only log and then defer
 * to Component.
 */
package evtelio.samples.stateful;

import dermi.StatefulReplica;
import dermi.annotation.DCMImplementation;
import evtelio.ActivationException;
import evtelio.Component;
import evtelio.ComponentInterface;
import evtelio.InterfaceNotFoundException;
import evtelio.PassivationException;
import dermi.exception.RemoteException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;

@DCMImplementation
public class PlaceImpl
	extends Component
	implements Place, StatefulReplica {

	/**
	 * addThing appends even duplicates. removeThing drops only the first equal element and leaves
	 * the list unchanged when none matches.
	 */
	private ArrayList<Slides> things = new ArrayList<Slides>();

	public PlaceImpl() {
		super();
	}

	public PlaceImpl(Properties env) throws RemoteException {
		super(env);
		super.loadReplicaState();
		System.out.println("[Place] - component created.");
	}

	public void addThing(Slides t) throws RemoteException {
		System.out.println("[Place] - Thing " + t.getCurrentImageSet() + " added.");
		things.add(t);
	}

	public void removeThing(Slides t) throws RemoteException {
		System.out.println("[Place] - Thing " + t.getCurrentImageSet() + " removed.");
		things.remove(t);
	}

	public Collection getThings() throws RemoteException {
		System.out.println("[Place] - Returning things vector...");
		return things;
	}

	/**
	 * Counts getName calls on this instance, starting at 1, so the first call prints 1 and the
	 * thousandth prints 1000. The counter is not part of the replicated state, which holds only
	 * the list.
	 */
	int i=1;
	public String getName() throws RemoteException {
		System.out.println("[Place] - getName... " + i);
		i++;
		return "hola";
	}
	
	public ComponentInterface queryInterface(String interf) throws InterfaceNotFoundException {
		try {
			if (interf.equals("dermi.dcm.ComponentInterface") ||
				interf.equals("dermi.dcm.samples.stateful.Place")) {
				System.out.println("Returning place stub...");
				return (ComponentInterface)copy();
			}
		} catch (RemoteException re) {
			throw new InterfaceNotFoundException(
				"Unable to query for interface " + interf + ": " + re.getMessage()
				);
		}
		throw new InterfaceNotFoundException("Interface " + interf + " not implemented.");
	}

	public void loadRemoteObjectState() throws RemoteException {
		things = (ArrayList)super.loadState();
		System.out.println("[loadRemoteObjectState] - new state loaded: " + things);
	}

	public Serializable getRemoteObjectState() {
		// ArrayList.clone copies the list but not the Slides references, so later adds or removes
		// on things leave the returned state unchanged.
		return (Serializable)things.clone();
	}

	public void activate() throws ActivationException {
		System.out.println("Activating new Place instance...");
		super.activate();
	}	
	
	public void passivate() throws PassivationException {
		System.out.println("Place component passivated.");
		super.passivate();
	}
	
}
