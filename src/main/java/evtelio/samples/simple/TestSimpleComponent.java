/*
 * Runs the simple slides component end to end. main deploys its jar, and the constructor looks up
 * the factory and creates an instance through Controls. It then loads an image set, moves to the
 * first slide, asks for the Screen interface and prints the image text. main finally undeploys the
 * component.
 */
package evtelio.samples.simple;

import evtelio.ComponentFactory;
import evtelio.ComponentNotRegisteredException;
import evtelio.ComponentUtil;
import evtelio.InterfaceNotFoundException;

import java.net.URL;

public class TestSimpleComponent {

    public TestSimpleComponent() {

        ComponentFactory fac = null;

        // Get a reference to a registered factory
        try {
            // The lookup result is cast to SlidesFactory, so a different factory type under this
            // URL throws ClassCastException, which the generic handler prints.
            fac = (SlidesFactory)
                ComponentUtil.getComponentFactory("p2p://slides-simple.deim.etse.urv.es");
        } catch (ComponentNotRegisteredException e) {
            System.out.println("Component not registered, unable to continue.");
            // A missing registration ends the JVM with status -1, so main never reaches the
            // undeploy step.
            System.exit(-1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // Create a new component instance
            Controls slidesControls = (Controls)fac.createInstance(
                "dermi.dcm.samples.simple.Controls" ,
                "slides0001"
            );
            // Load an image set and go to the first image
            slidesControls.loadImageSet("slides.txt");
            slidesControls.first();

            // Query for Screen interface
            Screen slidesScreen = (Screen)slidesControls.queryInterface(
                "dermi.dcm.samples.simple.Screen"
            );

            // Show current image
            System.out.println(slidesScreen.getImage());
            System.out.println("---------------------------------------------");
        } catch (InterfaceNotFoundException e) {
            System.out.println("Interface cannot be found, unable to continue.");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

	public static void main(String[] args) throws Exception {
		ComponentUtil.deployComponent(
			new URL("file:./class_store/components/slides-simple.jar")
		);
		new TestSimpleComponent();
		ComponentUtil.unDeployComponent("p2p://slides-simple.deim.etse.urv.es");
	}

}
