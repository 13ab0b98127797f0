/* Stand-in for the dermi middleware, which is not in this repository (see README). */
package dermi;

import dermi.exception.SessionException;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class SessionFactory {

	/** Reads the configuration file, starts the local node on first use and returns its session. */
	public static Session createSession(String file) throws SessionException {
		Properties env = new Properties();
		try (FileInputStream in = new FileInputStream(file)) {
			env.loadFromXML(in);
		} catch (IOException e) {
			throw new SessionException("Unable to read " + file + ": " + e.getMessage());
		}
		return Session.start(env);
	}
}
