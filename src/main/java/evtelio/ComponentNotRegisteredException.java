/*
 * Checked exception with a message, raised when looking up a component location in the registry
 * fails.
 */
package evtelio;

public class ComponentNotRegisteredException extends Exception {

	public ComponentNotRegisteredException(String msg){
		super(msg);
	}
}
