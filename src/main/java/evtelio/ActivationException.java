/*
 * Checked exception with a message, thrown when a component replica cannot be activated.
 */
package evtelio;

public class ActivationException extends Exception {

	public ActivationException(String msg){
		super(msg);
	}
}
