/* Stand-in for the dermi middleware, which is not in this repository (see README). */
package dermi.annotation;

/** Carried, not acted on: the stand-in runs every call once, on one host. */
public @interface RemoteMethod {
	Granularity granularity();

	SynchronyType type();
}
