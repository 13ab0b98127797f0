/*
 * Factory for the place component, registered through its DCMFactory annotation with an id and p2p
 * URL as non-stateful, replicated and container-persistent. Both createInstance overloads print
 * which one was reached and pass their arguments unchanged to ComponentFactory.
 */
package evtelio.samples.comp;

import dermi.annotation.DCMFactory;
import dermi.annotation.PersistenceType;
import evtelio.ComponentFactory;
import evtelio.ComponentInterface;
import evtelio.InterfaceNotFoundException;
import dermi.exception.RemoteException;

@DCMFactory(id = "11a01d82-e4f7-432e-b299-f59cd1839201", url = "p2p://place-comp.deim.etse.urv.es", stateful = false, replicated = true, persistent = PersistenceType.CONTAINER)
public class PlaceFactory extends ComponentFactory {
	public PlaceFactory(String componentURL) throws RemoteException {
		super(componentURL);
	}

	@Override
	public ComponentInterface createInstance(String interfaceName,
			String instanceId) throws InterfaceNotFoundException,
			RemoteException {
		System.out
				.println("[PlaceFactory] - Trying to create instance without arguments...");
		return super.createInstance(interfaceName, instanceId);
	}

	@Override
	public ComponentInterface createInstance(String interfaceName,
			String instanceId, Object... args)
			throws InterfaceNotFoundException, RemoteException {
		System.out
				.println("[PlaceFactory] - Trying to create instance with arguments...");
		// The varargs array goes through as-is, so the superclass sees the same elements in the
		// same order.
		return super.createInstance(interfaceName, instanceId, args);
	}

}
