/*
 * Declares the remote operations of the stateful place component, which PlaceImpl backs with a
 * list of Slides references that can be added, removed, listed and named. Every method uses
 * HOPPEDCALL granularity and synchronous type.
 */
package evtelio.samples.stateful;

import dermi.annotation.DermiRemoteInterface;
import dermi.annotation.Granularity;
import dermi.annotation.RemoteMethod;
import dermi.annotation.SynchronyType;
import evtelio.ComponentInterface;
import dermi.exception.RemoteException;

import java.util.Collection;

@DermiRemoteInterface
public interface Place extends ComponentInterface {

	@RemoteMethod (
		granularity = Granularity.HOPPEDCALL,
		type = SynchronyType.SYNCHRONOUS
	)
	public void addThing(Slides t) throws RemoteException;

	@RemoteMethod (
		granularity = Granularity.HOPPEDCALL,
		type = SynchronyType.SYNCHRONOUS
	)	
	public void removeThing(Slides t) throws RemoteException;

	/**
	 * PlaceImpl returns its own list, not a copy.
	 */
	@RemoteMethod (
		granularity = Granularity.HOPPEDCALL,
		type = SynchronyType.SYNCHRONOUS
	)	
	public Collection getThings() throws RemoteException;

	@RemoteMethod (
		granularity = Granularity.HOPPEDCALL,
		type = SynchronyType.SYNCHRONOUS
	)
	public String getName() throws RemoteException;	
	
}
