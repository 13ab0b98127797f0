/*
 * Implements the place component by keeping added Slides references in an in-memory list. Adding
 * and removing both log the slide's image set, which costs one getCurrentImageSet call on each
 * argument. getThings hands out a shallow copy, so callers cannot change the internal list.
 * queryInterface answers only two interface names, each with a copy of this component.
 */
package evtelio.samples.comp;

import dermi.annotation.DCMImplementation;
import evtelio.Component;
import evtelio.ComponentInterface;
import evtelio.InterfaceNotFoundException;
import dermi.exception.RemoteException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;

@DCMImplementation
public class PlaceImpl extends Component implements Place {
	/**
	 * Keeps insertion order and accepts duplicates.
	 */
	private ArrayList<Slides> things = new ArrayList<Slides>();

	public PlaceImpl() {
	}

	public PlaceImpl(Properties env) throws RemoteException {
		super(env);
		System.out.println("[Place] - component created.");
	}

	public void addThing(Slides t) throws RemoteException {
		// A null argument fails here, before the add, so null never enters the list.
		System.out.println("[Place] - Thing " + t.getCurrentImageSet()
				+ " added.");
		things.add(t);
	}

	public void removeThing(Slides t) throws RemoteException {
		System.out.println("[Place] - Thing " + t.getCurrentImageSet()
				+ " removed.");
		// Removes only the first element equal to t and does nothing if there is none.
		things.remove(t);
	}

	public Collection getThings() throws RemoteException {
		System.out.println("[Place] - Returning things vector...");
		return (Collection) things.clone();
	}

	public ComponentInterface queryInterface(String interf)
			throws InterfaceNotFoundException {
		try {
			if (interf.equals("dermi.dcm.ComponentInterface")
					|| interf.equals("dermi.dcm.samples.comp.Place")) {
				System.out.println("Returning place stub...");
				return (ComponentInterface) this.copy();
			}
		} catch (RemoteException re) {
			throw new InterfaceNotFoundException(
					"Unable to query for interface " + interf + ": "
							+ re.getMessage());
		}
		throw new InterfaceNotFoundException("Interface " + interf
				+ " not implemented.");
	}
}
