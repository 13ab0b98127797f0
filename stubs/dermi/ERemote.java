/* Stand-in for the dermi middleware, which is not in this repository (see README). */
package dermi;

import java.io.Serializable;

public interface ERemote extends Serializable {
}
