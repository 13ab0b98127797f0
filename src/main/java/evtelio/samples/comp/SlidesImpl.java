/*
 * Implements the slides component with two pieces of state: the name of the loaded image set and a
 * slide index. The set name comes from the two-argument constructor or from loadImageSet. first
 * only reports whether a set is loaded, while next, previous and last change the index without
 * comparing it to any set size.
 */
package evtelio.samples.comp;

import dermi.annotation.DCMImplementation;
import evtelio.Component;
import evtelio.ComponentInterface;
import evtelio.InterfaceNotFoundException;
import dermi.exception.RemoteException;

import java.util.Properties;

@DCMImplementation
public class SlidesImpl extends Component implements Slides {
	/**
	 * An empty string means no set is loaded; first tests for exactly this value.
	 */
	private String currentImageSet = "";
	private int currentSlide = 0;

	public SlidesImpl() {
	}

	public SlidesImpl(Properties env) throws RemoteException {
		super(env);
	}

	public SlidesImpl(Properties env, String imageSet) throws RemoteException {
		// Component setup runs before the image set is stored and logged.
		this(env);

		currentImageSet = imageSet;
		System.out.println("[Slides] - component created. Image set loaded: \""
				+ currentImageSet + "\"");
	}

	public void first() throws RemoteException {
		if (currentImageSet.equals("")) {
			System.out.println("Image set not loaded!");
		} else {
			System.out.println("[first] - called.");
		}
	}

	public void last() throws RemoteException {
		// Always jumps to index 10, whatever set is loaded.
		this.currentSlide = 10;
	}

	public void loadImageSet(String imageSet) throws RemoteException {
		this.currentImageSet = imageSet;
		System.out.println("[loadImageSet] - loaded.");
	}

	public String getCurrentImageSet() throws RemoteException {
		return currentImageSet;
	}

	public void next() throws RemoteException {
		currentSlide++;
	}

	public void previous() throws RemoteException {
		// From the starting index 0 this gives -1.
		currentSlide--;
	}

	public ComponentInterface queryInterface(String interf)
			throws InterfaceNotFoundException {
		try {
			if (interf.equals("dermi.dcm.ComponentInterface")
					|| interf.equals("dermi.dcm.samples.comp.Slides")) {
				System.out.println("Returning slides stub...");
				// A RemoteException from copy is turned into InterfaceNotFoundException with its
				// message.
				return (ComponentInterface) this.copy();
			}
		} catch (RemoteException re) {
			throw new InterfaceNotFoundException(
					"Unable to query for interface " + interf + ": "
							+ re.getMessage());
		}
		throw new InterfaceNotFoundException("Interface " + interf
				+ " not implemented.");
	}

}
