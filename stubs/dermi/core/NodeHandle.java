/* Stand-in for the dermi middleware, which is not in this repository (see README). */
package dermi.core;

import java.io.Serializable;

/** One node of the network, known by its id. */
public class NodeHandle implements Serializable {

	private final String id;

	public NodeHandle(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NodeHandle && ((NodeHandle) o).id.equals(id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}

	@Override
	public String toString() {
		return "node:" + id;
	}
}
