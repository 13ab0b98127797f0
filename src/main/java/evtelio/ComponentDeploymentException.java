/*
 * Checked exception with a message, raised when deploying or undeploying a component fails.
 */
package evtelio;

public class ComponentDeploymentException extends Exception {

	public ComponentDeploymentException(String msg){
		super(msg);
	}
}
