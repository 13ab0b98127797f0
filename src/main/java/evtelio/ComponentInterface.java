/*
 * Remote interface of a component: queryInterface is annotated as a synchronous multicall remote
 * method, and activate and passivate start and end replicas of the component.
 */
package evtelio;

import dermi.ERemote;
import dermi.annotation.Granularity;
import dermi.annotation.RemoteMethod;
import dermi.annotation.SynchronyType;

public interface ComponentInterface extends ERemote {

	@RemoteMethod(granularity=Granularity.MULTICALL, type=SynchronyType.SYNCHRONOUS)
	public ComponentInterface queryInterface(
			String interfaceName)
			throws InterfaceNotFoundException;

	public void activate() throws ActivationException;

	public void passivate() throws PassivationException;

}
