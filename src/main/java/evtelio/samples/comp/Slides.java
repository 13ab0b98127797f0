/*
 * Declares the remote slides interface, which loads an image set, moves among slides and reports
 * the loaded set's name. Every method is a synchronous MULTICALL remote method.
 */
package evtelio.samples.comp;

import dermi.annotation.DermiRemoteInterface;
import dermi.annotation.Granularity;
import dermi.annotation.RemoteMethod;
import dermi.annotation.SynchronyType;
import evtelio.ComponentInterface;
import dermi.exception.RemoteException;

@DermiRemoteInterface
public interface Slides extends ComponentInterface {
	@RemoteMethod(granularity = Granularity.MULTICALL, type = SynchronyType.SYNCHRONOUS)
	public void loadImageSet(String imageSet) throws RemoteException;

	@RemoteMethod(granularity = Granularity.MULTICALL, type = SynchronyType.SYNCHRONOUS)
	public void first() throws RemoteException;

	@RemoteMethod(granularity = Granularity.MULTICALL, type = SynchronyType.SYNCHRONOUS)
	public void next() throws RemoteException;

	@RemoteMethod(granularity = Granularity.MULTICALL, type = SynchronyType.SYNCHRONOUS)
	public void previous() throws RemoteException;

	@RemoteMethod(granularity = Granularity.MULTICALL, type = SynchronyType.SYNCHRONOUS)
	public void last() throws RemoteException;

	/**
	 * SlidesImpl returns an empty string until a set has been loaded.
	 */
	@RemoteMethod(granularity = Granularity.MULTICALL, type = SynchronyType.SYNCHRONOUS)
	public String getCurrentImageSet() throws RemoteException;
}
