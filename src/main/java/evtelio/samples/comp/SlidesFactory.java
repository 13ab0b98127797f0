/*
 * Registers the slides factory through its DCMFactory annotation. It has its own id and p2p URL
 * and the same non-stateful, replicated, container-persistent settings as the place factory.
 * TestMultipleComponents uses the argument overload and passes one image-set name per instance.
 */
package evtelio.samples.comp;

import dermi.annotation.DCMFactory;
import dermi.annotation.PersistenceType;
import evtelio.ComponentFactory;
import evtelio.ComponentInterface;
import evtelio.InterfaceNotFoundException;
import dermi.exception.RemoteException;

/**
 * Factory for the Slides component. Logs each instance creation request and
 * delegates it to the ComponentFactory ancestor.
 * 
 * */
@DCMFactory(id = "7cbc3a28-241b-4d00-b42c-8043677c308c", url = "p2p://slides-comp.deim.etse.urv.es", stateful = false, replicated = true, persistent = PersistenceType.CONTAINER)
public class SlidesFactory extends ComponentFactory {
	/**
	 * The component URL is handed straight to ComponentFactory.
	 */
	public SlidesFactory(String componentURL) throws RemoteException {
		super(componentURL);
	}

	@Override
	public ComponentInterface createInstance(String interfaceName,
			String instanceId) throws InterfaceNotFoundException,
			RemoteException {
		System.out
				.println("[SlidesFactory] - Trying to create instance without arguments...");
		return super.createInstance(interfaceName, instanceId);
	}

	@Override
	public ComponentInterface createInstance(String interfaceName,
			String instanceId, Object... args)
			throws InterfaceNotFoundException, RemoteException {
		System.out
				.println("[SlidesFactory] - Trying to create instance with arguments...");
		// Arguments are forwarded as the same array without being checked or logged.
		return super.createInstance(interfaceName, instanceId, args);
	}
}
