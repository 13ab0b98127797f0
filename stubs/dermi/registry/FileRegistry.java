/* Stand-in for the dermi middleware, which is not in this repository (see README). */
package dermi.registry;

import dermi.ERemote;
import dermi.Stub;
import dermi.exception.RemoteException;

import java.util.Properties;

public class FileRegistry {

	/** A stub for the running object dermi.classID, of class dermi.className. */
	public static ERemote loadERef(Properties p) throws RemoteException {
		try {
			return Stub.create(Class.forName(p.getProperty("dermi.className")),
					p.getProperty("dermi.classID"));
		} catch (ClassNotFoundException e) {
			throw new RemoteException("Unknown class " + e.getMessage());
		}
	}
}
