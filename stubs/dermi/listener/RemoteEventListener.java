/* Stand-in for the dermi middleware, which is not in this repository (see README). */
package dermi.listener;

import dermi.exception.UnmatchedAnycallMethodException;

import java.util.Hashtable;

public interface RemoteEventListener {

	void eventArrived(Hashtable evt);

	Hashtable anycallEventArrived(Hashtable evt) throws UnmatchedAnycallMethodException;
}
