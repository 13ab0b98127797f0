/*
 * Static helpers that deploy, undeploy and load components through the decentralized registry.
 * deployComponent reads a zip of class files and sorts each class by its annotation as a factory,
 * an implementation or a remote interface. It then checks the required metadata and binds the
 * names and bytecode under the component URL. getComponentFactory works the other way: it looks
 * the URL up, defines the interface classes from their stored bytes, then loads the factory class
 * and calls its String constructor with the URL. createInnerObject builds an implementation
 * straight from dermi-config.xml without the registry. Each registry helper first loads
 * registry-config.xml if the registry is not connected.
 */
package evtelio;

import dermi.Registry;
import dermi.annotation.DCMFactory;
import dermi.annotation.DCMImplementation;
import dermi.annotation.DermiRemoteInterface;
import dermi.exception.ComponentMetadataIncompleteException;
import dermi.exception.RemoteException;
import dermi.util.ByteClassLoader;

import java.beans.Expression;
import java.io.FileInputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ComponentUtil {

	/**
	 * Every entry whose name ends in .class, in any case, is read fully and loaded through its own
	 * ByteClassLoader so its annotations can be read; a class without any of the three annotations
	 * is skipped. Any failure inside the zip loop, including a class that fails to load, aborts
	 * the deployment with a generic ComponentDeploymentException.
	 */
	public static void deployComponent(URL componentResource)
			throws ComponentDeploymentException,
			ComponentMetadataIncompleteException {

		System.out.println("Deploying component file... "
				+ componentResource.toString());
		Properties componentProperties = new Properties();
		String implementationName = null;
		String factoryName = null;
		// interfaceName and interfaceClass grow in step, so index i of one matches index i of the
		// other, and getComponentFactory relies on this pairing.
		Vector<String> interfaceName = new Vector<String>();
		// Stays null when no class carries the matching annotation; only the implementation is
		// required below.
		byte[] implementationClass = null;
		byte[] factoryClass = null;
		Vector<byte[]> interfaceClass = new Vector<byte[]>();

		// Open the zipped file
		try (ZipInputStream bis = new ZipInputStream(componentResource
				.openStream())) {

			// iterate over the entries
			ZipEntry z = bis.getNextEntry();

			while (z != null) {
				String name = z.getName();
				// Entry paths become binary names; for example, a/b/C.class turns into
				// a.b.C.class, and cutting the six-character suffix gives the class name a.b.C.
				name = name.replaceAll("/", ".");
				if (name.toLowerCase().endsWith(".class")) {
					int size = (int) z.getSize();
					// an entry written with a data descriptor has no size until it is read
					byte[] bytes = size < 0 ? bis.readAllBytes() : new byte[size];
					// read the whole entry, a single read may return fewer bytes
					int offset = 0;
					// When readAllBytes was used, size is negative and this loop is skipped; a
					// stream that ends early leaves the rest of the array as zeros.
					while (offset < size) {
						int count = bis.read(bytes, offset, size - offset);
						if (count < 0)
							break;
						offset += count;
					}
					ByteClassLoader loader = new ByteClassLoader(bytes);
					Class theClass = loader.loadClass(name.substring(0, name
							.length() - 6));
					Annotation[] annots = theClass.getAnnotations();
					Annotation ann = null;
					if (annots != null) {
						// A class may carry several of these annotations, and each one records the
						// class in its matching slot; a later factory or implementation class
						// replaces an earlier one.
						for (int i = 0; i < annots.length; i++) {
							ann = annots[i];
							if (ann instanceof DCMFactory) {
								// Only the factory annotation supplies the url and id; stateful
								// and replicated are boxed as Boolean, and persistent is stored as
								// returned.
								componentProperties.put("url",
										((DCMFactory) ann).url());
								componentProperties.put("id",
										((DCMFactory) ann).id());
								componentProperties.put("stateful",
										new Boolean(
												((DCMFactory) ann).stateful()));
								componentProperties.put("persistent",
										((DCMFactory) ann).persistent());
								componentProperties.put("replicated",
										new Boolean(
												((DCMFactory) ann).replicated()));
								// The entry is already exhausted, so the read loop below ends at
								// once and leaves factoryClass unchanged; the same holds for the
								// implementation branch.
								factoryName = name.substring(0, name.length() - 6);
								System.out.println("Processing " + factoryName
										+ " {" + z.getName() + "} ["
										+ z.getSize() + " bytes]");
								// The class bytes were already read above
								factoryClass = bytes;
								// Continue to read out of the stream until
								// 'no
								// bytes were read'
								while (-1 != bis.read(factoryClass,
										0, factoryClass.length)) {
								}
							} else if (ann instanceof DCMImplementation) {

								implementationName = name.substring(0, name
										.length() - 6);
								System.out.println("Processing " + implementationName
										+ " {" + z.getName() + "} ["
										+ z.getSize() + " bytes]");
								// The class bytes were already read above
								implementationClass = bytes;
								// Continue to read out of the stream until
								// 'no
								// bytes were read'
								while (-1 != bis.read(
										implementationClass, 0,
										implementationClass.length)) {
								}

							} else if (ann instanceof DermiRemoteInterface) {
								interfaceName.add(name.substring(0, name
										.length() - 6));
								System.out.println("Processing " + name + " {"
										+ z.getName() + "} [" + z.getSize()
										+ " bytes]");
								// temp only drains the finished entry; the bytes read above are
								// what gets stored.
								byte[] temp = new byte[bytes.length];
								// Continue to read out of the stream until
								// 'no
								// bytes were read'
								while (-1 != bis.read(temp, 0,
										temp.length)) {
								}
								interfaceClass.add(bytes);
							}
						}
					}

				}

				z = bis.getNextEntry();
			}
		} catch (Exception e) {
			throw new ComponentDeploymentException(
					"Unable to deploy component due to an unexpected exception.");
		}

		// The first missing item, checked in the order url, implementation name, id, decides the
		// exception message.
		if (componentProperties.getProperty("url") == null
				|| implementationName == null
				|| componentProperties.getProperty("id") == null) {
			if (componentProperties.getProperty("url") == null)
				throw new ComponentMetadataIncompleteException(
						"Component's metadata field missing: COMPONENT_URL");
			else if (implementationName == null)
				throw new ComponentMetadataIncompleteException(
						"Component's metadata field missing: "
								+ "IMPLEMENTATION_NAME");
			else if (componentProperties.getProperty("id") == null)
				throw new ComponentMetadataIncompleteException(
						"Component's metadata field missing: COMPONENT_ID");
		}

		// Names and bytecode go into the Properties object that is bound, so the registry entry
		// holds everything getComponentFactory needs to load the classes later.
		componentProperties.put("implementationName", implementationName);
		componentProperties.put("interfaceName", interfaceName);
		componentProperties.put("factoryName", factoryName);
		componentProperties.put("implementationClass", implementationClass);
		componentProperties.put("interfaceClass", interfaceClass);
		componentProperties.put("factoryClass", factoryClass);

		try {
			// The registry connection is opened from registry-config.xml on first use; the other
			// helpers do the same.
			if (!Registry.isConnected()) {
				Registry.loadRegistry("registry-config.xml");
			}
			Registry.bind(componentProperties.getProperty("url"),
					componentProperties);

		} catch (RemoteException ex) {
			throw new ComponentDeploymentException(
					"Unable to deploy component: failed "
							+ "to insert into the decentralized registry.");
		}
	}

	/**
	 * deployComponent binds under the component url, so that is the key that names its entry here.
	 */
	public static void unDeployComponent(String componentID)
			throws ComponentDeploymentException {

		System.out.println("UnDeploying component ... "
				+ componentID);

		try {
			if (!Registry.isConnected()) {
				Registry.loadRegistry("registry-config.xml");
			}
			Registry.unbind(componentID);

		} catch (RemoteException ex) {
			throw new ComponentDeploymentException(
					"Unable to undeploy component: exception occured when "
							+ "accessing the decentralized registry.");
		}
	}

	/**
	 * Connection problems come out as initialization failures, and lookup problems as an
	 * unregistered component.
	 */
	public static ComponentFactory getComponentFactory(String componentLocation)
			throws ComponentNotRegisteredException, ComponentInitializationException {

		// verify if registry is connected!
		try {
			if (!Registry.isConnected()) {
				Registry.loadRegistry("registry-config.xml");
			}
		} catch (RemoteException re) {
			throw new ComponentInitializationException(re.getMessage());
		}

		// lookup component id in the registry and get component binding
		Properties componentProperties = null;
		try {
			componentProperties = (Properties) Registry
					.lookupSer(componentLocation);
		} catch (RemoteException ex) {
			throw new ComponentNotRegisteredException(ex.getMessage());
		}

		try {

			// Interface classes are defined first, each with its own loader, before the factory
			// class is loaded; the loop reads both vectors at the same index.
			Vector<String> interfaceName = (Vector) componentProperties
					.get("interfaceName");
			Vector<byte[]> interfaceClass = (Vector) componentProperties
					.get("interfaceClass");
			for (int i = 0; i < interfaceName.size(); i++) {
				String name = interfaceName.get(i);
				byte[] bytes = interfaceClass.get(i);
				ByteClassLoader loader = new ByteClassLoader(bytes);
				// The second argument asks the loader to resolve the class as well.
				loader.loadClass(name, true);
			}

			String name = (String) componentProperties.get("factoryName");
			byte[] bytes = (byte[]) componentProperties.get("factoryClass");
			ByteClassLoader loader = new ByteClassLoader(bytes);
			// Names stored by deployComponent already use dots, so this replacement only changes
			// names that use slashes.
			name = name.replaceAll("/", ".");
			Class theClass = loader.loadClass(name);			
			// Needs a public constructor that takes one String; a factory with only a no-argument
			// constructor fails here with NoSuchMethodException, which is reported as an
			// initialization failure.
			Constructor theConstructor = theClass.getConstructor(componentLocation.getClass());
			return (ComponentFactory)theConstructor.newInstance(componentLocation);

		} catch (Exception ex) {
			// Every failure, including a NullPointerException from a missing key, comes out with
			// only the cause's message.
			throw new ComponentInitializationException(ex.getMessage());
		}

	}
	
	/**
	 * Builds an implementation locally from fresh dermi-config.xml settings tagged with the
	 * instance id and class name, with the same argument layout as ComponentFactory: properties
	 * first, then params; no registry lookup or life cycle manager is involved.
	 */
	public static ComponentInterface createInnerObject(String implClass, String instance, Object ... params)
		throws ComponentInitializationException {
		try {
			Properties p = new Properties();
			p.loadFromXML(new FileInputStream("dermi-config.xml"));
			
			p.put("dermi.classID", instance);
			p.put("dermi.className", implClass);
			
			Object[] objs;
			
			if (params != null) {
				objs = new Object[params.length + 1];
				objs[0] = p;
				for (int i = 0; i < params.length; i++) {
					objs[i+1] = params[i];
				}	
			} else {
				objs = new Object[1];
				objs[0] = p;		
			}
			
			// the constructor whose parameters accept the arguments' values
			return (ComponentInterface) new Expression(Class.forName(
					implClass), "new", objs).getValue();
		} catch (Exception e) {
			// The cause's stack trace is dropped and only its message is kept.
			throw new ComponentInitializationException(e.getMessage());
		}
	}

}
