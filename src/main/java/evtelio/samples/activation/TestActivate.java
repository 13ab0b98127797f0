/*
 * Looks up the stateful place and slides factories by their p2p URLs and creates one place
 * instance. It then blocks on standard input and afterwards calls getName on that instance a
 * thousand times, so instance creation and the first remote calls are separated by a pause the
 * operator controls. A missing registration ends the process, while other failures are only
 * printed.
 */
package evtelio.samples.activation;

import evtelio.ComponentFactory;
import evtelio.ComponentNotRegisteredException;
import evtelio.ComponentUtil;
import evtelio.InterfaceNotFoundException;
import evtelio.samples.stateful.Place;
import evtelio.samples.stateful.PlaceFactory;
import evtelio.samples.stateful.SlidesFactory;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Test the activation of components.
 *
 * This client creates a place instance, waits until the user hits a key and
 * then calls some methods in the place component.
 *
 */
public class TestActivate {

	/** Creates a new instance of TestActivate */
	public TestActivate() {
		ComponentFactory pfac = null;
		ComponentFactory sfac = null;

		try {
			pfac = (PlaceFactory) ComponentUtil
					.getComponentFactory("p2p://place-stateful.deim.etse.urv.es");

			sfac = (SlidesFactory) ComponentUtil
					.getComponentFactory("p2p://slides-stateful.deim.etse.urv.es");

		} catch (ComponentNotRegisteredException e) {
			System.out.println("Component not registered, unable to continue.");
			// Exit code -1 stops the JVM here, so the second block never runs when a component is
			// not registered.
			System.exit(-1);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {
			Place place = (Place) pfac.createInstance(
					"dermi.dcm.samples.stateful.Place", "place-gnatz");

			BufferedReader dis = new BufferedReader(new InputStreamReader(
					System.in));
			System.out
					.println("Press any key to simulate dynamic remote activation...");
			// readLine returns only after a full line, so Enter must be pressed, not just any key.
			dis.readLine();

			// All 1000 calls go to the same instance and their return values are discarded.
			for (int i = 0; i < 1000; i++) {
				place.getName();
			}

			System.out.println("---------------------------------------------");
		} catch (InterfaceNotFoundException e) {
			System.out
					.println("Interface cannot be found, unable to continue.");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void main(String[] args) throws Exception {
		new TestActivate();
	}

}
