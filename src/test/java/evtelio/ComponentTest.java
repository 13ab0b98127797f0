/*
 * Runs the single-node component samples and checks their console output, what stays registered,
 * inner objects, and the errors raised for bad jars and unknown interfaces. Each sample's main
 * runs through output(), which captures what it prints so that the assertions can search it.
 */
package evtelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dermi.exception.ComponentMetadataIncompleteException;
import evtelio.samples.comp.Place;
import evtelio.samples.comp.Slides;
import evtelio.samples.comp.TestMultipleComponents;
import evtelio.samples.simple.TestSimpleComponent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/** The single-node jobs: the simple and comp samples, inner objects, and the errors the code checks for. */
class ComponentTest {

	/**
	 * Swaps System.out for an autoflushing buffer while the program runs. The finally restores the
	 * real stream even when the program throws, so later tests print normally.
	 */
	private static String output(Executable program) throws Throwable {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			program.execute();
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	@Test
	void simpleComponentShowsItsImageThenIsUndeployed() throws Throwable {
		String out = output(() -> TestSimpleComponent.main(new String[0]));
		// The image line must be followed directly by the separator line, not just appear
		// somewhere in the output.
		assertTrue(out.contains("Currently playing image + 0" + System.lineSeparator() + "-----"), out);
		// Once main returns, the simple factory must no longer be registered, which shows that the
		// sample undeployed it.
		assertThrows(ComponentNotRegisteredException.class,
				() -> ComponentUtil.getComponentFactory("p2p://slides-simple.deim.etse.urv.es"));
	}

	@Test
	void multipleComponentsIterateTheSlidesInOrder() throws Throwable {
		String out = output(() -> TestMultipleComponents.main(new String[0]));
		int last = -1;
		for (int i = 1; i <= 5; i++) {
			// indexOf gives -1 for a missing line, so even slide1 must be present: -1 > -1 fails
			// on the first pass. Each later slide must appear after the one before it.
			int at = out.indexOf("Iterating... slide" + i);
			assertTrue(at > last, out);
			last = at;
		}
		ComponentUtil.deployComponent(new URL("file:./class_store/components/slides-comp.jar"));
		// The finally undeploys even when the assertion fails, so slides-comp does not stay
		// registered for other tests.
		try {
			Slides slides = (Slides) ComponentUtil.getComponentFactory("p2p://slides-comp.deim.etse.urv.es")
					.createInstance("dermi.dcm.samples.comp.Slides", "slides-null", (Object) null);
			assertNull(slides.getCurrentImageSet());
		} finally {
			ComponentUtil.unDeployComponent("p2p://slides-comp.deim.etse.urv.es");
		}
	}

	@Test
	void innerObjectsWorkAndStubsOfOneInstanceAreEqual() throws Exception {
		Slides slides = (Slides) ComponentUtil.createInnerObject("evtelio.samples.comp.SlidesImpl",
				"inner-slides", "set1");
		Place place = (Place) ComponentUtil.createInnerObject("evtelio.samples.comp.PlaceImpl", "inner-place");
		assertEquals("set1", slides.getCurrentImageSet());
		place.addThing((Slides) slides.queryInterface("dermi.dcm.samples.comp.Slides"));
		// Removal goes through a second stub from another queryInterface call. It still finds the
		// first one because stubs of one uid compare equal.
		place.removeThing((Slides) slides.queryInterface("dermi.dcm.samples.comp.Slides"));
		assertTrue(place.getThings().isEmpty());
		// a null argument matches the constructor's String parameter
		assertNull(((Slides) ComponentUtil.createInnerObject("evtelio.samples.comp.SlidesImpl", "inner-null",
				(Object) null)).getCurrentImageSet());
	}

	@Test
	void deploymentAndInterfaceErrors() throws Exception {
		// deflated entries, as the jar tool writes them: their sizes are only known once read
		File jar = new File("target/no-factory.jar");
		// The jar holds only the Slides and SlidesImpl classes, copied from the compiled output,
		// so target/classes must be built first.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(jar))) {
			for (String name : new String[] { "Slides", "SlidesImpl" }) {
				zip.putNextEntry(new ZipEntry("evtelio/samples/comp/" + name + ".class"));
				zip.write(Files.readAllBytes(Path.of("target/classes/evtelio/samples/comp/" + name + ".class")));
			}
		}
		assertThrows(ComponentMetadataIncompleteException.class,
				() -> ComponentUtil.deployComponent(jar.toURI().toURL()));
		assertThrows(ComponentDeploymentException.class,
				() -> ComponentUtil.deployComponent(new URL("file:./class_store/components/missing.jar")));

		Slides slides = (Slides) ComponentUtil.createInnerObject("evtelio.samples.comp.SlidesImpl", "query-slides");
		Slides stub = (Slides) slides.queryInterface("dermi.dcm.samples.comp.Slides");
		// Asking the Slides stub for the Place interface must fail rather than return a stub.
		assertThrows(InterfaceNotFoundException.class, () -> stub.queryInterface("dermi.dcm.samples.comp.Place"));
	}
}
