/*
 * Declares the remote place interface as a collection of Slides components that can be added,
 * removed and listed. Each method is a synchronous MULTICALL remote method that may throw
 * RemoteException.
 */
package evtelio.samples.comp;

import dermi.annotation.DermiRemoteInterface;
import dermi.annotation.Granularity;
import dermi.annotation.RemoteMethod;
import dermi.annotation.SynchronyType;
import evtelio.ComponentInterface;
import dermi.exception.RemoteException;

import java.util.Collection;

@DermiRemoteInterface
public interface Place extends ComponentInterface {
	@RemoteMethod(granularity = Granularity.MULTICALL, type = SynchronyType.SYNCHRONOUS)
	public void addThing(Slides thing) throws RemoteException;

	@RemoteMethod(granularity = Granularity.MULTICALL, type = SynchronyType.SYNCHRONOUS)
	public void removeThing(Slides thing) throws RemoteException;

	/**
	 * Raw Collection; PlaceImpl returns a shallow copy of its list.
	 */
	@RemoteMethod(granularity = Granularity.MULTICALL, type = SynchronyType.SYNCHRONOUS)
	public Collection getThings() throws RemoteException;
}
