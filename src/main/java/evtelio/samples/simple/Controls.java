/*
 * Declares the remote navigation operations of the simple slides component. SlidesImpl carries
 * them out by setting its image-set name and moving its slide counter. Every method is marked with
 * MULTICALL granularity and synchronous type.
 */
package evtelio.samples.simple;

import dermi.annotation.DermiRemoteInterface;
import dermi.annotation.Granularity;
import dermi.annotation.RemoteMethod;
import dermi.annotation.SynchronyType;
import evtelio.ComponentInterface;
import dermi.exception.RemoteException;

@DermiRemoteInterface
public interface Controls extends ComponentInterface {

    /**
     * SlidesImpl only stores the given name. first() later checks whether it is empty, and no
     * shown code opens a file with that name.
     */
    @RemoteMethod (
    	granularity = Granularity.MULTICALL,
    	type = SynchronyType.SYNCHRONOUS
    )
    public void loadImageSet(String imageSet) throws RemoteException;

    @RemoteMethod (
	    granularity = Granularity.MULTICALL,
    	type = SynchronyType.SYNCHRONOUS
    )
    public void first() throws RemoteException;
    
    @RemoteMethod (
   	    granularity = Granularity.MULTICALL,
       	type = SynchronyType.SYNCHRONOUS
    )
    public void next() throws RemoteException;

    @RemoteMethod (
    	granularity = Granularity.MULTICALL,
    	type = SynchronyType.SYNCHRONOUS
    )
    public void previous() throws RemoteException;

    @RemoteMethod (
    	granularity = Granularity.MULTICALL,
    	type = SynchronyType.SYNCHRONOUS
    )
    public void last() throws RemoteException;

}
