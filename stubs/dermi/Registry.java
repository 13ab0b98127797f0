/* Stand-in for the dermi middleware, which is not in this repository (see README). */
package dermi;

import dermi.exception.RemoteException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

/**
 * The component registry: a folder (entry dermi.registry of the configuration file) that holds
 * each bound value, serialized, in a file named after its url, so that every process on this
 * machine sees what another one deployed.
 */
public class Registry {

	private static File folder;

	public static void loadRegistry(String file) throws RemoteException {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(file)) {
			p.loadFromXML(in);
		} catch (IOException e) {
			throw new RemoteException("Unable to read " + file + ": " + e.getMessage());
		}
		folder = new File(p.getProperty("dermi.registry"));
		folder.mkdirs();
	}

	public static boolean isConnected() {
		return folder != null;
	}

	public static void bind(String name, Object value) throws RemoteException {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(name)))) {
			out.writeObject(value);
		} catch (IOException e) {
			throw new RemoteException("Unable to bind " + name + ": " + e.getMessage());
		}
	}

	public static Object lookupSer(String name) throws RemoteException {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file(name)))) {
			return in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new RemoteException(name + " is not bound: " + e.getMessage());
		}
	}

	public static void unbind(String name) throws RemoteException {
		if (!file(name).delete())
			throw new RemoteException(name + " is not bound");
	}

	private static File file(String name) {
		return new File(folder, name.replaceAll("[^A-Za-z0-9.-]", "_"));
	}
}
