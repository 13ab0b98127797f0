/*
 * Declares the remote operations of the stateful slides component: loading an image-set name,
 * moving through slides and reading back the loaded name. PlaceImpl reads that name when logging
 * added and removed things. Every method uses HOPPEDCALL granularity and synchronous type.
 */
package evtelio.samples.stateful;

import dermi.annotation.DermiRemoteInterface;
import dermi.annotation.Granularity;
import dermi.annotation.RemoteMethod;
import dermi.annotation.SynchronyType;
import evtelio.ComponentInterface;
import dermi.exception.RemoteException;

@DermiRemoteInterface
public interface Slides extends ComponentInterface {

    @RemoteMethod (
    	granularity = Granularity.HOPPEDCALL,
    	type = SynchronyType.SYNCHRONOUS
    )
    public void loadImageSet(String imageSet) throws RemoteException;

    @RemoteMethod (
	    granularity = Granularity.HOPPEDCALL,
    	type = SynchronyType.SYNCHRONOUS
    )
    public void first() throws RemoteException;
    
    @RemoteMethod (
   	    granularity = Granularity.HOPPEDCALL,
       	type = SynchronyType.SYNCHRONOUS
    )
    public void next() throws RemoteException;

    @RemoteMethod (
    	granularity = Granularity.HOPPEDCALL,
    	type = SynchronyType.SYNCHRONOUS
    )
    public void previous() throws RemoteException;

    @RemoteMethod (
    	granularity = Granularity.HOPPEDCALL,
    	type = SynchronyType.SYNCHRONOUS
    )
    public void last() throws RemoteException;

    /**
     * SlidesImpl returns the stored name as is, which is the empty string when nothing has been
     * loaded yet.
     */
    @RemoteMethod (
    	granularity = Granularity.HOPPEDCALL,
    	type = SynchronyType.SYNCHRONOUS
    )
    public String getCurrentImageSet() throws RemoteException;
    
}
