/*
 * Deploys the slides and place jars and looks up both factories. It creates one place and five
 * slides instances, each slides instance given an image-set name, and adds all five to the place.
 * It then prints each name read back through getThings. main undeploys both components after the
 * constructor returns, because the constructor catches its own exceptions; only the System.exit
 * path skips the undeploy.
 */
package evtelio.samples.comp;

import evtelio.ComponentFactory;
import evtelio.ComponentNotRegisteredException;
import evtelio.ComponentUtil;
import evtelio.InterfaceNotFoundException;

import java.net.URL;
import java.util.Iterator;

/**
 * Deploys the place and slides components, creates one place and several
 * slides instances, adds the slides to the place and iterates over them.
 *
 */
public class TestMultipleComponents {
	/** Creates a new instance of TestMultipleComponents */
	public TestMultipleComponents() {
		ComponentFactory pfac = null;
		ComponentFactory sfac = null;

		try {
			pfac = (PlaceFactory) ComponentUtil
					.getComponentFactory("p2p://place-comp.deim.etse.urv.es");

			sfac = (SlidesFactory) ComponentUtil
					.getComponentFactory("p2p://slides-comp.deim.etse.urv.es");
		} catch (ComponentNotRegisteredException e) {
			System.out.println("Component not registered, unable to continue.");
			System.exit(-1);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {
			Place place = (Place) pfac.createInstance(
					"dermi.dcm.samples.comp.Place", "place00000000");

			// The one-element array becomes the varargs array itself, so "slide1" is the single
			// creation argument.
			Slides slides = (Slides) sfac.createInstance(
					"dermi.dcm.samples.comp.Slides", "slides000002",
					new Object[] { "slide1" });
			Slides slides2 = (Slides) sfac.createInstance(
					"dermi.dcm.samples.comp.Slides", "slides000003",
					new Object[] { "slide2" });
			Slides slides3 = (Slides) sfac.createInstance(
					"dermi.dcm.samples.comp.Slides", "slides000004",
					new Object[] { "slide3" });
			Slides slides4 = (Slides) sfac.createInstance(
					"dermi.dcm.samples.comp.Slides", "slides000005",
					new Object[] { "slide4" });
			Slides slides5 = (Slides) sfac.createInstance(
					"dermi.dcm.samples.comp.Slides", "slides000006",
					new Object[] { "slide5" });

			// Only this first slide gets first(); the component prints whether its image set
			// arrived.
			slides.first();

			// Each addThing makes PlaceImpl call getCurrentImageSet on the argument for its log
			// line.
			place.addThing(slides);
			place.addThing(slides2);
			place.addThing(slides3);
			place.addThing(slides4);
			place.addThing(slides5);

			// Iterates a snapshot copy, so after five adds it yields five slides in insertion
			// order.
			Iterator i = place.getThings().iterator();
			while (i.hasNext()) {
				Slides s = (Slides) i.next();
				System.out.println("Iterating... " + s.getCurrentImageSet());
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
		ComponentUtil.deployComponent(new URL(
				"file:./class_store/components/slides-comp.jar"));
		ComponentUtil.deployComponent(new URL(
				"file:./class_store/components/place-comp.jar"));

		new TestMultipleComponents();

		// Undeploys by URL in reverse order of deployment.
		ComponentUtil.unDeployComponent("p2p://place-comp.deim.etse.urv.es");
		ComponentUtil.unDeployComponent("p2p://slides-comp.deim.etse.urv.es");
	}

}
