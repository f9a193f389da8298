/*
 * Runs the agent's prd handler from a timer, once every mPeriodicalDays ticks and only while the
 * agent's mode is on. The mNextDay countdown decides which ticks fire. Any exception is logged and
 * cancels this task, so its timer never runs it again.
 */
package com.elbelio.truenorth.HiCommand.Base.HiRSA;

import java.util.TimerTask;

public class HiRSATimerThread extends TimerTask {
	private final String CLASSNAME = "HiRSATimerThread";
	private final int mPeriodicalDays;
	private final HiRSAAgent mService;
	private final HiRSATraceLog log;
	
	/**
	 * Starting at 1 makes the first tick fire at once, since it counts down to 0. With
	 * mPeriodicalDays 3 the handler then runs on ticks 1, 4, 7 and so on.
	 */
	private int mNextDay = 1;
	
	public HiRSATimerThread(int periodicalDays, HiRSATraceLog log, 
							HiRSAAgent service) throws NullPointerException {
		if((log == null) || (service == null)) {
			throw new NullPointerException();
		}
		mPeriodicalDays = periodicalDays;
		mService = service;
		this.log = log;
	}
	
	public void run() {
		String method = "run";
		try {
			log.put(CLASSNAME, method, "61");
			// While the mode is off, the countdown is held at 0.
			if(!mService.getMode()) {
				mNextDay = 0;
				return;
			}
			mNextDay--;
			if(mNextDay > 0) {
				return;
			} else if(mNextDay < 0) {
				log.put(CLASSNAME, method, "59");
			}
			log.put(CLASSNAME, method, "65");
			// runs the prd event handler.
			if(mService.executePrd() == 0) {
				log.put(CLASSNAME, method, "66");
			} else {
				log.put(CLASSNAME, method, "67");
			}
			// Re-armed after every run, whether the handler returned 0 or not.
			mNextDay = mPeriodicalDays;
		} catch(Exception e) {
			if (log != null) {
				log.debug(CLASSNAME, method, log.getBackTrace(e));
				log.put(CLASSNAME, method, "1", new Object[]{e.getMessage()});
				log.put(CLASSNAME, method, "63");
			}
			// timer stops.
			cancel();
		} 
		return;
	}
}
