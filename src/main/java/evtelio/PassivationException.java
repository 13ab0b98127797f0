/*
 * Checked exception with a message, thrown when a component instance cannot be closed during
 * passivation.
 */
package evtelio;

public class PassivationException extends Exception {

	public PassivationException(String msg){
		super(msg);
	}
}
