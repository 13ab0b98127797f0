/* Stand-in for the dermi middleware, which is not in this repository (see README). */
package dermi;

import dermi.exception.RemoteException;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Handler of a stub: a proxy over all the interfaces of an object's class that routes each call
 * by uid through the local session. Two stubs of one uid are equal.
 */
public class Stub implements InvocationHandler, Serializable {

	private final String uid;

	private Stub(String uid) {
		this.uid = uid;
	}

	public static ERemote create(Class c, String uid) {
		Set<Class> interfaces = new LinkedHashSet<Class>();
		for (Class k = c; k != null; k = k.getSuperclass())
			interfaces.addAll(Arrays.asList(k.getInterfaces()));
		return (ERemote) Proxy.newProxyInstance(c.getClassLoader(),
				interfaces.toArray(new Class[0]), new Stub(uid));
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		if (method.getDeclaringClass() == Object.class) {
			if (method.getName().equals("equals"))
				return args[0] != null && Proxy.isProxyClass(args[0].getClass())
						&& equals(Proxy.getInvocationHandler(args[0]));
			return method.getName().equals("hashCode") ? (Object) uid.hashCode() : "stub:" + uid;
		}
		Session session = Session.current();
		if (session == null)
			throw new RemoteException("No local node to call " + uid + " through");
		return session.invoke(uid, method.getName(), method.getParameterTypes(), args);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Stub && ((Stub) o).uid.equals(uid);
	}

	@Override
	public int hashCode() {
		return uid.hashCode();
	}
}
