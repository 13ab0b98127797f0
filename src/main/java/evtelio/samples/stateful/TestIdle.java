/*
 * Deploys the slides and place component jars, then looks up both factories and creates one place
 * instance, printing a separator on success. The instance is created under the same name that
 * TestActivate uses.
 */
package evtelio.samples.stateful;

import evtelio.ComponentFactory;
import evtelio.ComponentNotRegisteredException;
import evtelio.ComponentUtil;
import evtelio.InterfaceNotFoundException;

import java.net.URL;

public class TestIdle {

    public TestIdle() {

        ComponentFactory pfac = null;
        ComponentFactory sfac = null;

        // Get a reference to a registered factory
        try {
            // Both lookups sit in one try block, so if the place lookup throws, the slides lookup
            // is skipped.
            pfac = (PlaceFactory)
                ComponentUtil.getComponentFactory("p2p://place-stateful.deim.etse.urv.es");
            sfac = (SlidesFactory)
                ComponentUtil.getComponentFactory("p2p://slides-stateful.deim.etse.urv.es");
        } catch (ComponentNotRegisteredException e) {
            System.out.println("Component not registered, unable to continue.");
            // Exits with status -1 when either factory is not registered.
            System.exit(-1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
        	// Create a new Place instance
            Place place = (Place)pfac.createInstance(
                "dermi.dcm.samples.stateful.Place" ,
                "place-gnatz"
            );

            System.out.println("---------------------------------------------");
        } catch (InterfaceNotFoundException e) {
            System.out.println("Interface cannot be found, unable to continue.");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

	public static void main(String[] args) throws Exception {
		ComponentUtil.deployComponent(
			new URL("file:./class_store/components/slides-stateful.jar")
		);
		ComponentUtil.deployComponent(
			new URL("file:./class_store/components/place-stateful.jar")
		);
		new TestIdle();
	}

}
