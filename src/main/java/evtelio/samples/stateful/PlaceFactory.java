/*
 * Registers the factory for stateful place instances, declared as stateful, replicated and with
 * CONTAINER persistence. Both createInstance overloads print a trace line and delegate unchanged
 * to the inherited factory code.
 */
package evtelio.samples.stateful;

import dermi.annotation.DCMFactory;
import dermi.annotation.PersistenceType;
import evtelio.ComponentFactory;
import evtelio.ComponentInterface;
import evtelio.InterfaceNotFoundException;
import dermi.exception.RemoteException;

@DCMFactory(
	id = "819daf87-176f-49a1-a65d-d63e6dff7984",
	stateful = true,
	persistent = PersistenceType.CONTAINER,
	replicated = true,
	url = "p2p://place-stateful.deim.etse.urv.es"
)
public class PlaceFactory extends ComponentFactory {

	/**
	 * Unlike the slides factories, this one also offers a no-argument constructor, which relies on
	 * the base class having one.
	 */
	public PlaceFactory() {
		super();
	}

	/**
	 * The URL string is passed to the base factory as is.
	 */
	public PlaceFactory(String componentURL) throws RemoteException {
		super(componentURL);
	}

	public ComponentInterface createInstance(String interf, String instance)
	throws InterfaceNotFoundException, RemoteException {
		System.out.println("[PlaceFactory] - Trying to create instance without arguments...");
		return super.createInstance(interf, instance);
	}

	public ComponentInterface createInstance(String interf, String instance, Object... args)
	throws InterfaceNotFoundException, RemoteException {
		System.out.println("[PlaceFactory] - Trying to create instance with arguments...");
		return super.createInstance(interf, instance, args);
	}

}
