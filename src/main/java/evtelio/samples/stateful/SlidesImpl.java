/*
 * Keeps one stateful slides component's image-set name and slide counter and serves them through
 * Slides. Navigation calls move the counter and getCurrentImageSet returns the name.
 * queryInterface returns a copy of this component for either accepted interface name.
 */
package evtelio.samples.stateful;

import dermi.annotation.DCMImplementation;
import evtelio.Component;
import evtelio.ComponentInterface;
import evtelio.InterfaceNotFoundException;
import dermi.exception.RemoteException;

import java.util.Properties;

@DCMImplementation
public class SlidesImpl
	extends Component
	implements Slides {

	private String currentImageSet = "";
	/**
	 * No range is enforced: previous() from 0 gives -1, and last() sets 10 whatever set is loaded.
	 */
	private int currentSlide = 0;

	public SlidesImpl() {
		super();
	}

	public SlidesImpl(Properties env) throws RemoteException {
		super(env);
	}

	public SlidesImpl(Properties env, String imageSet) throws RemoteException {
		// Chaining through this(env) runs the base setup and field defaults first, so the
		// assignment below replaces the empty default.
		this(env);
		currentImageSet = imageSet;
		System.out.println("[Slides] - component created. Image set loaded: \"" + currentImageSet + "\"");
	}

	public void first() throws RemoteException {
		if (currentImageSet.equals("")) {
			System.out.println("Image set not loaded!");
		} else {
			System.out.println("[first] - called.");
		}
	}

	public void last() throws RemoteException {
		currentSlide = 10;
	}

	public void loadImageSet(String imageSet) throws RemoteException {
		currentImageSet = imageSet;
		System.out.println("[loadImageSet] - loaded.");
	}

	public String getCurrentImageSet() throws RemoteException {
		return currentImageSet;
	}
	
	public void next() throws RemoteException {
		currentSlide++;
	}

	public void previous() throws RemoteException {
		currentSlide--;
	}

	public ComponentInterface queryInterface(String interf) throws InterfaceNotFoundException {
		try {
			// Names outside these two fall through to the throw after the try block. A
			// RemoteException from copy() becomes an InterfaceNotFoundException carrying its
			// message.
			if (interf.equals("dermi.dcm.ComponentInterface") ||
				interf.equals("dermi.dcm.samples.stateful.Slides")) {
				System.out.println("Returning slides stub...");
				return (ComponentInterface)copy();
			}
		} catch (RemoteException re) {
			throw new InterfaceNotFoundException(
				"Unable to query for interface " + interf + ": " + re.getMessage()
				);
		}
		throw new InterfaceNotFoundException("Interface " + interf + " not implemented.");
	}

}
