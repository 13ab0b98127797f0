/*
 * Declares the single read operation of the simple slides component, which SlidesImpl answers with
 * text built from its current slide number.
 */
package evtelio.samples.simple;

import dermi.annotation.DermiRemoteInterface;
import dermi.annotation.Granularity;
import dermi.annotation.RemoteMethod;
import dermi.annotation.SynchronyType;
import evtelio.ComponentInterface;
import dermi.exception.RemoteException;

@DermiRemoteInterface
public interface Screen extends ComponentInterface {

    @RemoteMethod (
    	granularity = Granularity.MULTICALL,
    	type = SynchronyType.SYNCHRONOUS
    )
    public String getImage() throws RemoteException;

}
