package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Handles timer-based events
 */
class bz extends Handler {
	
	/**
	 * Each message type reads or changes this detector's state.
	 */
	final by a;
	
	bz(by detector) {
		this.a = detector;
	}
	
	/**
	 * Runs on the given handler's looper instead of the current thread's.
	 */
	bz(by detector, Handler handler) {
		super(handler.getLooper());
		this.a = detector;
	}
	
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1: {				
			a.i.onShowPress(a.p);
			break;
		}
		case 2: {				
			a.c();
			break;
		}
		// A single tap is confirmed only when no second tap is pending; otherwise it is marked to
		// drop if a double tap follows.
		case 3: {
				
			if (a.j == null) {
				// If the user's onSingleTapConfirmed won't be called,
				// then don't notify the event
			} else if (!a.k) {				
				a.j.onSingleTapConfirmed(a.p);				
			} else {			
				// This is a potential part of a double tap, so if we 
				// eventually get a double tap, we want to dismiss this single
				// tap.
				a.l = true;
			}
			break;
		}
		default:
			// Any other message code is a programming error.
			throw new RuntimeException("Unknown message "	+ msg);
		}			
	}	
}
