/*
 * Keeps one slides component's image-set name and slide counter, and serves both Controls and
 * Screen from that state. Navigation calls change the counter and getImage reports it.
 * queryInterface hands back a copy of this component for any of three accepted interface names.
 */
package evtelio.samples.simple;

import dermi.annotation.DCMImplementation;
import evtelio.Component;
import evtelio.ComponentInterface;
import evtelio.InterfaceNotFoundException;
import dermi.exception.RemoteException;

import java.util.Properties;

@DCMImplementation
public class SlidesImpl
	extends Component
	implements Controls, Screen {

	/**
	 * An empty name means no set is loaded, which first() checks. The two-argument constructor and
	 * loadImageSet replace it.
	 */
	private String currentImageSet = "";
	/**
	 * No range is kept: previous() from 0 gives -1, and last() jumps straight to 10.
	 */
	private int currentSlide = 0;

	public SlidesImpl() {
		super();
	}

	public SlidesImpl(Properties env) throws RemoteException {
		super(env);
		System.out.println("[Slides] - component created.");
	}

	public SlidesImpl(Properties env, String imageSet) throws RemoteException {
		super(env);
		currentImageSet = imageSet;
		System.out.println("[Slides] - component created. Image set loaded: \"" + currentImageSet + "\"");
	}

	public void first() throws RemoteException {
		if (currentImageSet.equals("")) {
			System.out.println("Image set not loaded!");
		}
	}

	public String getImage() throws RemoteException {
		System.out.println("[getImage] - returned.");
		// Starting from 0, two next() calls make this return "Currently playing image + 2".
		return "Currently playing image + "+ currentSlide;
	}

	public void last() throws RemoteException {
		currentSlide=10;
	}

	public void loadImageSet(String imageSet) throws RemoteException {
		currentImageSet = imageSet;
		System.out.println("[loadImageSet] - loaded.");
	}

	public void next() throws RemoteException {
		currentSlide++;
	}

	public void previous() throws RemoteException {
		currentSlide--;
	}

	public ComponentInterface queryInterface(String interf) throws InterfaceNotFoundException {
		try {
			// Any other name fails. A RemoteException from copy() also becomes an
			// InterfaceNotFoundException with its message appended.
			if (interf.equals("dermi.dcm.ComponentInterface") ||
				interf.equals("dermi.dcm.samples.simple.Controls") ||
				interf.equals("dermi.dcm.samples.simple.Screen")) {
				return (ComponentInterface)copy();
			} else {
				throw new InterfaceNotFoundException("Interface " + interf + " not implemented.");
			}
		} catch (RemoteException re) {
			throw new InterfaceNotFoundException(
				"Unable to query for interface " + interf + ": " + re.getMessage()
				);
		}
	}

}
