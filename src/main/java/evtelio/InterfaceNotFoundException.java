/*
 * Checked exception with a message, thrown when the factory cannot create or query a component
 * instance.
 */
package evtelio;

public class InterfaceNotFoundException extends Exception {

	public InterfaceNotFoundException(String msg){
		super(msg);
	}
}
