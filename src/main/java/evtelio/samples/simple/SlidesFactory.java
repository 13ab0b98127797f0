/*
 * Registers the factory that makes simple slides instances. Its annotation declares it as not
 * stateful, replicated and with CONTAINER persistence. Both createInstance overloads print a trace
 * line and then pass their arguments unchanged to the inherited implementation.
 */
package evtelio.samples.simple;

import dermi.annotation.DCMFactory;
import dermi.annotation.PersistenceType;
import evtelio.ComponentFactory;
import evtelio.ComponentInterface;
import evtelio.InterfaceNotFoundException;
import dermi.exception.RemoteException;

@DCMFactory(
	id = "39fb8620-38e1-45c7-9275-4fe3133d19ac",
	stateful = false,
	persistent = PersistenceType.CONTAINER,
	replicated = true,
	url = "p2p://slides-simple.deim.etse.urv.es"
)
public class SlidesFactory extends ComponentFactory {

	/**
	 * The component URL goes straight to the base factory. Clients find the factory under the URL
	 * given in the annotation.
	 */
	public SlidesFactory(String componentURL) throws RemoteException {
		super(componentURL);
	}

	public ComponentInterface createInstance(String interf, String instance)
	throws InterfaceNotFoundException, RemoteException {
		System.out.println("[SlidesFactory] - Trying to create instance without arguments...");
		return super.createInstance(interf, instance);
	}

	public ComponentInterface createInstance(String interf, String instance, Object... args)
	throws InterfaceNotFoundException, RemoteException {
		System.out.println("[SlidesFactory] - Trying to create instance with arguments...");
		return super.createInstance(interf, instance, args);
	}

}
