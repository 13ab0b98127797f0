/* Stand-in for the dermi middleware, which is not in this repository (see README). */
package dermi.util;

import java.util.LinkedHashMap;
import java.util.Map;

/** Counts how often each element was added; peak() is the most frequent one. */
public class PriorityList {

	private final Map<Object, Integer> counts = new LinkedHashMap<Object, Integer>();

	public synchronized void add(Object element) {
		counts.merge(element, 1, Integer::sum);
	}

	public synchronized Object peak() {
		Object top = null;
		for (Map.Entry<Object, Integer> e : counts.entrySet()) {
			if (top == null || e.getValue() > counts.get(top))
				top = e.getKey();
		}
		return top;
	}
}
