/* Stand-in for the dermi middleware, which is not in this repository (see README). */
package dermi.exception;

public class ComponentMetadataIncompleteException extends Exception {

	public ComponentMetadataIncompleteException(String msg) {
		super(msg);
	}
}
