/*
 * Registers the factory for stateful slides instances, declared as stateful, replicated and with
 * CONTAINER persistence. Both createInstance overloads print a trace line and pass their arguments
 * unchanged to the inherited factory.
 */
package evtelio.samples.stateful;

import dermi.annotation.DCMFactory;
import dermi.annotation.PersistenceType;
import evtelio.ComponentFactory;
import evtelio.ComponentInterface;
import evtelio.InterfaceNotFoundException;
import dermi.exception.RemoteException;

@DCMFactory(
	id = "983af876-0c52-4329-bc86-a76f5e070941",
	stateful = true,
	persistent = PersistenceType.CONTAINER,
	replicated = true,
	url = "p2p://slides-stateful.deim.etse.urv.es"
)
public class SlidesFactory extends ComponentFactory {

	public SlidesFactory(String componentURL) throws RemoteException {
		super(componentURL);
	}

	public ComponentInterface createInstance(String interf, String instance)
	throws InterfaceNotFoundException, RemoteException {
		System.out.println("[SlidesFactory] - Trying to create instance without arguments...");
		return super.createInstance(interf, instance);
	}

	/**
	 * Passing args as is forwards the varargs array itself rather than wrapping it in another
	 * array.
	 */
	public ComponentInterface createInstance(String interf, String instance, Object... args)
	throws InterfaceNotFoundException, RemoteException {
		System.out.println("[SlidesFactory] - Trying to create instance with arguments...");
		return super.createInstance(interf, instance, args);
	}

}
