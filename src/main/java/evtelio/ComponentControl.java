package evtelio;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Life cycle manager. More than maxInvocations calls within one per-second window activate a
 * replica. timeToPassivate ms without a call, or free memory below 20000 bytes, passivates the
 * component.
 */
public class ComponentControl {

	private long timeToPassivate;
	private int invocationNum = 0;
	private int maxInvocations;

	private Timer activationTimer;
	private Timer passivationTimer;
	private ComponentInterface cmpInt; 

	/**
	 * timeToPassivate must be positive, because Timer rejects a zero or negative period.
	 */
	public ComponentControl(ComponentInterface cmpInt, long timeToPassivate,
			int maxInvocations) {

		this.cmpInt = cmpInt;
		this.timeToPassivate = timeToPassivate;
		this.maxInvocations = maxInvocations;

		activationTimer = new Timer();
		passivationTimer = new Timer();
		// reset the invocation count and check free memory once per second
		activationTimer.scheduleAtFixedRate(new ActivationControlTask(), 0, 1000);
		// check if it is necessary to passivate the object after
		// timeToPassivate time has passed (since last invocation) 
		passivationTimer.scheduleAtFixedRate(new PassivationControlTask(),
				timeToPassivate, timeToPassivate);
	}

	private void activation() {
		try {
			this.cmpInt.activate();
		} catch (ActivationException e) {
			e.printStackTrace();
		}
	}

	private synchronized void passivation() {
		try {	
			cmpInt.passivate();
			// The timers stop only when passivate succeeds; after a failure both keep running and
			// passivation is tried again.
			activationTimer.cancel();
			passivationTimer.cancel();
		} catch (PassivationException e) {
			e.printStackTrace();
		}
	}

	public synchronized void incInvocationNum() {
		invocationNum++;
		// A cancelled Timer cannot take new tasks, so a new one is created.
		passivationTimer.cancel();
		// re-schedule passivation to "timeToPassivate" milliseconds
		// after last invocation
		passivationTimer = new Timer();
		passivationTimer.scheduleAtFixedRate(new PassivationControlTask(),
				timeToPassivate, timeToPassivate);
		// With maxInvocations 10, the 11th call within one second activates a replica and restarts
		// the count.
		if (invocationNum > maxInvocations) {
			activation();
			invocationNum = 0;
		}
	}

	private class ActivationControlTask extends TimerTask {

		@Override
		public void run() {
			synchronized (ComponentControl.this) {
				invocationNum = 0;
			}
			// check if available memory is bellow minimum
			if (Runtime.getRuntime().freeMemory() < 20000) {
				passivation();
			}	
		}
	}

	private class PassivationControlTask extends TimerTask {

		@Override
		public void run() {
			passivation();
		}
	}
}
