/*
 * Finds a running instance of a component registered under a URL, or builds a new one.
 * createInstance first asks the network, through an anycall on a session, whether an instance with
 * the given id is active. eventArrived receives the replies and sets the volatile flags that
 * checkAlreadyActiveInstance polls. If an instance is found, a stub is loaded from the registry
 * properties merged with dermi-config.xml settings. Otherwise the implementation class is
 * constructed reflectively, with the general properties as its first argument, and is given a
 * ComponentControl. createInstance relies on the settings and registry that the string-argument
 * constructor loads.
 */
package evtelio;

import dermi.ERemote;
import dermi.Registry;
import dermi.Session;
import dermi.SessionFactory;
import dermi.exception.RemoteException;
import dermi.exception.SessionException;
import dermi.exception.UnmatchedAnycallMethodException;
import dermi.listener.RemoteEventListener;
import dermi.registry.FileRegistry;
import dermi.util.Context;

import java.beans.Expression;
import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public abstract class ComponentFactory implements RemoteEventListener {

	/**
	 * Registry key of the component's bound properties; it stays empty when the no-argument
	 * constructor is used.
	 */
	private String componentURL = "";
	/**
	 * These flags are set by eventArrived on the session's callback and polled by
	 * checkAlreadyActiveInstance, so they are volatile; exception marks an EXCEPTION event,
	 * resultReceived a reply that carries an object.
	 */
	private volatile boolean exception = false;
	private volatile boolean resultReceived = false;
	/**
	 * Settings from dermi-config.xml; instantiateComponent passes this same object as the first
	 * constructor argument and writes className and classID into it.
	 */
	private Properties generalProps = new Properties();
	/**
	 * Replaced on each getComponentStub call by the properties looked up for componentURL,
	 * including the keys added there afterwards.
	 */
	private Properties metadata = new Properties();
	/**
	 * The answer carried by the last reply; it only has meaning once resultReceived is true.
	 */
	private volatile boolean isAlreadyActive = false;

	public ComponentFactory() {
	}

	public ComponentFactory(String componentURL) throws RemoteException {

		this.componentURL = componentURL;

		FileInputStream fis = null;
		// Any failure to open or parse the XML becomes this RemoteException, not only a missing
		// file.
		try {
			fis = new FileInputStream("dermi-config.xml");
			generalProps.loadFromXML(fis);
		} catch (Exception e) {
			throw new RemoteException("Unable to establish connection. "
					+ "Properties file is missing.");
		}
		
		Registry.loadRegistry("dermi-config.xml");

	}

	public ComponentInterface createInstance(String interf, String instance)
			throws InterfaceNotFoundException, RemoteException {
		
		// Passes a null array rather than an empty one, so instantiateComponent builds an argument
		// list holding only the properties.
		return createInstance(interf, instance, (Object[])null);

	}

	public ComponentInterface createInstance(String interf, String instance, Object ... args)
			throws InterfaceNotFoundException, RemoteException {

		// A non-null stub means a running instance was found on the network, and it is reused
		// instead of building a new one.
		ComponentInterface stub = (ComponentInterface) getComponentStub(interf,
				instance);

		if (stub != null) {
			return stub.queryInterface(interf);
		}

		try {

			/** INSTANTIATE COMPONENT **/
			Component comp = (Component) instantiateComponent(instance, args);

			getComponentMetadata();
			// FILL COMPONENT MANAGER (LIFE CYCLE MANAGER) WITH DEFAULT VALUES
			// FOR TIME TO PASSIVATE AND MAX NUMBER OF INVOCATIONS
			int activationThreshold = 10; // maxInvocations
			// A new instance tries to activate a replica after more than 10 calls within
			// ComponentControl's one-second counting window, and passivates after 600000 ms (ten
			// minutes) without a call.
			int passivationThreshold = 600000; // timeToPassivate in
												// milliseconds

			ComponentControl cc = new ComponentControl((ComponentInterface) comp,
					passivationThreshold, activationThreshold);

			// Without this, the component's invokeMethod skips invocation counting, because it
			// checks the manager for null.
			comp.setLifeCycleManager(cc);

			// Returns whatever the component answers for the requested interface name.
			return ((ComponentInterface) comp).queryInterface(interf);
			
		} catch (Exception e) {
			// Any failure, including a ComponentInitializationException from instantiateComponent,
			// is reduced to this generic message after its stack trace is printed.
			e.printStackTrace();
			throw new InterfaceNotFoundException("Unexpected exception!");
		}
	}

	public String getComponentURL() {
		return componentURL;
	}

	public Properties getComponentMetadata() {
		return metadata;
	}

	private ERemote getComponentStub(String interf, String instance)
			throws InterfaceNotFoundException, RemoteException {
		// The same Properties object is stored as metadata and then changed below, so metadata
		// also gains classID and, when an instance is found, the connection keys.
		Properties p = (Properties) Registry.lookupSer(getComponentURL());
		metadata = p;

		p.put("dermi.classID", instance);
		boolean instanceLoaded = checkAlreadyActiveInstance(p);
		if (instanceLoaded) {
			System.out.println("Component instance already found running...");
			// The stub settings combine the registered implementation name with the session class,
			// host, port and protocol from dermi-config.xml.
			p.put("dermi.className", p.get("implementationName"));
			p.put("dermi.sessionClass", generalProps.get("dermi.sessionClass"));
			p.put("dermi.host", generalProps.get("dermi.host"));
			p.put("dermi.port", generalProps.get("dermi.port"));
			p.put("dermi.protocol", generalProps.get("dermi.protocol"));
			return FileRegistry.loadERef(p);
		}
		System.out.println("Component instance NOT found running...");
		return null;
	}

	private ERemote instantiateComponent(String instance)
			throws ComponentInitializationException {
		return instantiateComponent(instance, (Object[])null);
	}

	private ERemote instantiateComponent(String instance, Object ... params)
			throws ComponentInitializationException {
		try {
			Properties p = (Properties) Registry.lookupSer(getComponentURL());

			Object objs[];
			
			// The constructor gets the general properties followed by params; for example, params
			// {a, b} gives {generalProps, a, b}, and null gives {generalProps}.
			if (params != null) {
				objs = new Object[params.length + 1];
				objs[0] = generalProps;
				for (int i = 0; i < params.length; i++) {
					objs[i+1] = params[i];
				}	
			} else {
				objs = new Object[1];
				objs[0] = generalProps;		
			}

			// These keys are written after objs is built, but objs holds the same generalProps
			// object, so the constructor still sees them.
			generalProps.put("dermi.className", p.getProperty("implementationName"));
			generalProps.put("dermi.classID", instance);

			// the constructor whose parameters accept the arguments' values
			return (ERemote) new Expression(Class.forName(
					p.getProperty("implementationName")), "new", objs).getValue();

		} catch (Exception e) {
			// Failures in the lookup, class loading or construction are rethrown with only their
			// message.
			e.printStackTrace();
			throw new ComponentInitializationException(e.getMessage());
		}
	}

	/**
	 * An EXCEPTION type raises the exception flag; any other event sets the answer only when it
	 * carries an object entry, and is otherwise ignored.
	 */
	public void eventArrived(Hashtable evt) {
		if (((String) evt.get("TYPE")).equals("EXCEPTION")) {
			exception = true;
		} else {
			if (evt.get("object") != null) {
				isAlreadyActive = ((Boolean) evt.get("object")).booleanValue();
				resultReceived = true;
			}
		}
	}

	/**
	 * This listener serves no anycall methods, so each anycall aimed at it is rejected with the
	 * method name.
	 */
	public Hashtable anycallEventArrived(Hashtable evt)
			throws UnmatchedAnycallMethodException {
		throw new UnmatchedAnycallMethodException((String) evt
				.get("METHOD"));
	}

	/**
	 * Up to 5 rounds; in each round the query is sent up to Context.RETRANSMISSIONS times, and
	 * each send waits up to Context.TIMEOUT sleeps of Context.DELAY ms. A reply returns its
	 * answer. An exception event uses up a round and adds a pause of 100 delays. A round whose
	 * sends all timed out returns false.
	 */
	private boolean checkAlreadyActiveInstance(Properties p) {

		int retries = 5;
		String method = "getRemoteObjectState";
		try {
			// short pause before querying the network
			Thread.sleep(1000);
		} catch (Exception e) {

		}

		try {

			Session s = SessionFactory.createSession("dermi-config.xml");
			Hashtable evt = new Hashtable();
			// The subscription listens on the id with a :RESULT suffix; the OBJECT entry is later
			// overwritten with the bare id, which is the target of the query.
			evt.put("OBJECT", p.getProperty("dermi.classID") + ":RESULT");
			s.subscribe(this, evt);
			evt.put("TYPE", "DISPATCH");
			evt.put("METHOD", method);
			evt.put("GET_COMPONENT_INSTANCE", new Boolean(true));
			evt.put("SOURCE_NHANDLE", s.getLocalNodeHandle());

			evt.put("object", new Vector());
			evt.put("OBJECT", p.getProperty("dermi.classID"));

			// Declared outside the loops so that the round-level check below can tell whether the
			// last wait ran out.
			int timeout = 0;
			while (retries != 0) {

				int retransmission = 0; // number of retries for anycall
										// message
				String tstamp = "" + System.currentTimeMillis();
				// Each round gets a fresh timestamp, and retransmissions within a round reuse it.
				evt.put("TIMESTAMP", tstamp);

				while (retransmission < Context.RETRANSMISSIONS) {

					s.anycall(evt);

					timeout = 0;
					// The flags are cleared for each send, so an earlier round's outcome does not
					// count for this one.
					exception = false;
					resultReceived = false;
					// If TIMEOUT were 10 and DELAY were 100, each send would wait about one second
					// before counting as timed out.
					while (exception == false && resultReceived == false
							&& timeout < Context.TIMEOUT) {
						try {
							Thread.sleep(Context.DELAY);
						} catch (InterruptedException ex) {
							ex.printStackTrace();
						}
						timeout++;
					}

					if (exception) {
						retries--;
						try {
							Thread.sleep(Context.DELAY * 100);
						} catch (InterruptedException ex) {
							ex.printStackTrace();
						}
						break;
					} else if (timeout == Context.TIMEOUT) {
						retransmission++;
						continue;
					} else if (resultReceived)
						return isAlreadyActive;
					else
						break;
				}
				// All retransmissions of the round timed out, so the method gives up at once
				// instead of using the remaining rounds.
				if (timeout == Context.TIMEOUT)
					return false;
			}
			// This line is reached only when retries hits zero, which happens only through
			// exception events.
			if (exception == true)
				return false;
			else
				return isAlreadyActive;

		} catch (SessionException ex) {
			// A SessionException from any session call is read as no running instance.
			return false;
		}
	}

}
