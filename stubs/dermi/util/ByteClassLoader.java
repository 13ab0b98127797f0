/* Stand-in for the dermi middleware, which is not in this repository (see README). */
package dermi.util;

/**
 * Loads a class from its bytes. Lookup is parent-first, so a class that is on the classpath is
 * returned from there.
 */
public class ByteClassLoader extends ClassLoader {

	private final byte[] bytes;

	public ByteClassLoader(byte[] bytes) {
		super(ByteClassLoader.class.getClassLoader());
		this.bytes = bytes;
	}

	@Override
	protected Class<?> findClass(String name) {
		return defineClass(name, bytes, 0, bytes.length);
	}

	@Override
	public Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		return super.loadClass(name, resolve);
	}
}
