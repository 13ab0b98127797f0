/*
 * Exercises a stateful place instance under repeated calls. The constructor looks up the place and
 * slides factories, creates a place instance and waits for console input. It then calls getName
 * 1000 times and prints any failure. It deploys nothing itself, so both components must already be
 * registered, for example by TestIdle.
 */
package evtelio.samples.stateful;

import evtelio.ComponentFactory;
import evtelio.ComponentNotRegisteredException;
import evtelio.ComponentUtil;
import evtelio.InterfaceNotFoundException;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class TestActivate {

    public TestActivate() {

        ComponentFactory pfac = null;
        ComponentFactory sfac = null;

        // Get a reference to a registered factory
        try {
            pfac = (PlaceFactory)
                ComponentUtil.getComponentFactory("p2p://place-stateful.deim.etse.urv.es");
            sfac = (SlidesFactory)
                ComponentUtil.getComponentFactory("p2p://slides-stateful.deim.etse.urv.es");
        } catch (ComponentNotRegisteredException e) {
            System.out.println("Component not registered, unable to continue.");
            System.exit(-1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
        	// Create a new Place instance
            Place place = (Place)pfac.createInstance(
                "dermi.dcm.samples.stateful.Place" ,
                "place-gnatz"
            );

            // readLine blocks until a line is entered, which holds the program before the call
            // loop starts.
            BufferedReader dis = new BufferedReader(new InputStreamReader(System.in));
            System.out.println("Press any key to simulate dynamic remote activation...");
            dis.readLine();
            
            for(int i=0;i<1000;i++) {
            	// Each call raises the place's call counter, which PlaceImpl logs on every call.
            	place.getName();
            }

            System.out.println("---------------------------------------------");
        } catch (InterfaceNotFoundException e) {
            System.out.println("Interface cannot be found, unable to continue.");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

	public static void main(String[] args) throws Exception {
		new TestActivate();
	}

}
