/*
 * Checked exception with a message, raised when a component, factory or inner object cannot be
 * constructed.
 */
package evtelio;

public class ComponentInitializationException extends Exception {

	public ComponentInitializationException(String msg){
		super(msg);
	}
}
