/*
 * Starts the stateful TestIdle sample in a child JVM as a second node. This JVM then checks that a
 * local replica of place-gnatz copies the state held on the child, and that many calls make this
 * node a host. The tests are ordered because the second one needs the first to close its replica.
 */
package evtelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dermi.Session;
import dermi.SessionFactory;
import evtelio.samples.stateful.Place;
import evtelio.samples.stateful.Slides;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The stateful TestIdle runs in a child JVM, a second node; this JVM does what TestActivate does. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TwoNodesTest {

	private static Process idle;
	private static Place place;

	@BeforeAll
	static void startIdleNode() throws Exception {
		File log = new File("target/test-idle.log");
		idle = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "evtelio.samples.stateful.TestIdle")
				.redirectErrorStream(true).redirectOutput(log).start();
		// Polls every 200 ms for the child's separator line, for at most 300 tries (60 s). On
		// timeout it carries on without error.
		for (int i = 0; i < 300 && !Files.readString(log.toPath()).contains("-----"); i++)
			Thread.sleep(200);
		ComponentFactory pfac = ComponentUtil.getComponentFactory("p2p://place-stateful.deim.etse.urv.es");
		// The result is unused; the call only checks that the slides factory is registered.
		ComponentUtil.getComponentFactory("p2p://slides-stateful.deim.etse.urv.es");
		place = (Place) pfac.createInstance("dermi.dcm.samples.stateful.Place", "place-gnatz");
	}

	@AfterAll
	static void stopIdleNode() throws Exception {
		idle.destroyForcibly().waitFor();
	}

	@Test
	@Order(1)
	void newReplicaStartsWithTheStateOfTheOtherNode() throws Exception {
		Slides slides = (Slides) ComponentUtil.createInnerObject("evtelio.samples.stateful.SlidesImpl",
				"replica-slides", "set1");
		place.addThing((Slides) slides.queryInterface("dermi.dcm.samples.stateful.Slides"));
		Component replica = (Component) ComponentUtil.createInnerObject("evtelio.samples.stateful.PlaceImpl",
				"place-gnatz");
		// The replica loads its state from the child's host of the same uid, so it already holds
		// the thing added above.
		assertEquals(1, ((Place) replica).getThings().size());
		// leave place-gnatz to the other node again
		replica.close();
	}

	@Test
	@Order(2)
	void manyCallsActivateTheComponentOnTheCallingNode() throws Exception {
		// Each call is counted in the host's ranking of calling nodes.
		for (int i = 0; i < 40; i++)
			place.getName();
		// This returns the session that is already running in this JVM, not a new node.
		Session session = SessionFactory.createSession("dermi-config.xml");
		assertTrue(session.getActivator().isAlreadyActive(session.getLocalNodeHandle(), "place-gnatz"));
	}
}
