/* Stand-in for the dermi middleware, which is not in this repository (see README). */
package dermi.annotation;

public enum Granularity {
	MULTICALL, HOPPEDCALL
}
