/*
 * Checks that calls keep a component hosted, that idleness passivates it, and that activation
 * fails with only one node.
 */
package evtelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import dermi.exception.RemoteException;
import evtelio.samples.comp.Slides;

import org.junit.jupiter.api.Test;

/** Passivation, and activation on a single node. */
class LifeCycleTest {

	@Test
	void callsKeepAComponentUpAndIdlenessPassivatesIt() throws Exception {
		Slides slides = (Slides) ComponentUtil.createInnerObject("evtelio.samples.comp.SlidesImpl",
				"idle-slides", "set1");
		((Component) slides).setLifeCycleManager(new ComponentControl(slides, 600, 10));
		Slides stub = (Slides) slides.queryInterface("dermi.dcm.samples.comp.Slides");
		// Five calls, 200 ms apart, must all reach the component while it is kept busy.
		for (int i = 0; i < 5; i++) {
			Thread.sleep(200);
			assertEquals("set1", stub.getCurrentImageSet());
		}
		Thread.sleep(1500);
		// After 1.5 s without calls, no node hosts the uid, so the stub's call through the session
		// throws RemoteException.
		assertThrows(RemoteException.class, stub::getCurrentImageSet);
	}

	@Test
	void activationNeedsASecondNode() throws Exception {
		ComponentInterface slides = ComponentUtil.createInnerObject("evtelio.samples.comp.SlidesImpl", "lonely-slides");
		assertThrows(ActivationException.class, slides::activate);
	}
}
