/*
 * Deploys the stateful slides and place jars from the local class store and looks up both
 * factories. It then creates one place instance and returns without calling any method on it.
 * Unlike TestActivate there is no pause and no method call after creation.
 */
package evtelio.samples.activation;

import evtelio.ComponentFactory;
import evtelio.ComponentNotRegisteredException;
import evtelio.ComponentUtil;
import evtelio.InterfaceNotFoundException;
import evtelio.samples.stateful.Place;
import evtelio.samples.stateful.PlaceFactory;
import evtelio.samples.stateful.SlidesFactory;

import java.net.URL;

/**
 * Deploys the stateful place and slides components and creates a place
 * instance without calling any of its methods.
 *
 */
public class TestIdle {

	/** Creates a new instance of TestIdle */
	public TestIdle() {
		ComponentFactory pfac = null;
		ComponentFactory sfac = null;

		try {
			pfac = (PlaceFactory) ComponentUtil
					.getComponentFactory("p2p://place-stateful.deim.etse.urv.es");

			sfac = (SlidesFactory) ComponentUtil
					.getComponentFactory("p2p://slides-stateful.deim.etse.urv.es");

		} catch (ComponentNotRegisteredException e) {
			System.out.println("Component not registered, unable to continue.");
			// Exit code -1 stops the JVM here, so instance creation is never attempted without a
			// registered component.
			System.exit(-1);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {
			// The separator line below prints only if createInstance does not throw.
			Place place = (Place) pfac.createInstance(
					"dermi.dcm.samples.stateful.Place", "place-gnatz");

			System.out.println("---------------------------------------------");
		} catch (InterfaceNotFoundException e) {
			System.out
					.println("Interface cannot be found, unable to continue.");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void main(String[] args) throws Exception {
		// Slides is deployed before place; a malformed URL or failed deployment propagates out of
		// main before the constructor runs.
		ComponentUtil.deployComponent(new URL(
				"file:./class_store/components/slides-stateful.jar"));
		ComponentUtil.deployComponent(new URL(
				"file:./class_store/components/place-stateful.jar"));

		new TestIdle();
	}

}
