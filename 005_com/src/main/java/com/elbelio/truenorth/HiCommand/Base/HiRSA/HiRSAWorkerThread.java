/*
 * A named thread that repeatedly takes error documents from the shared HiRSAThreadPool and passes
 * each one to the agent's fal handler until a stop is requested. Stops are triggered only from
 * inside run. An interrupt while waiting, or any exception during a pass, sets the volatile flag
 * and interrupts the thread, so the loop ends after the current pass.
 */
package com.elbelio.truenorth.HiCommand.Base.HiRSA;

import org.w3c.dom.Document;

/**
  * トランスミッタから情報を受けとる
  * スレッドクラス
  *
  */
public class HiRSAWorkerThread extends Thread {
	private final String CLASSNAME = "HiRSAWorkerThread";
	/** スレッド停止要求フラグ true:停止要求あり false:動作 */
	private volatile boolean mFinalFlag = false;
	/** トランスミッタ・チャネル */
	private final HiRSAThreadPool mChannel;
	private final HiRSAAgent mService;
	private final HiRSATraceLog log;
	
	/**
	 * コンストラクタ。トランスミッタ・チャネルを設定する。<br><br>
	 * @param channel トランスミッタ・チャネル
	 */
	public HiRSAWorkerThread(String name, HiRSAThreadPool channel, 
							HiRSAAgent service, HiRSATraceLog log)
							throws NullPointerException {
		super(name);
		mChannel = channel;
		mService = service;
		this.log = log;
		// The fields are assigned before this check, but the throw still prevents a worker from
		// being built with a null collaborator.
		if((log == null) || (mChannel == null) || (mService == null)) {
			throw new NullPointerException();
		}
	}

	/**
	 * スレッドを止める。<br><br>
	 */
	private void FinalRequest() {
		// Setting the flag and interrupting together stops the loop whether the thread is at the
		// flag check or waiting inside getErrorInformation.
		mFinalFlag = true;
		interrupt();
	}

	/**
	 * スレッドの状態を取得する。<br><br>
	 */
	private boolean isFinalRequested() {
		return mFinalFlag;
	}

	public void run() {
		String method = "run";

		mFinalFlag = false;
		log.put(CLASSNAME, method, "60");
		while(!isFinalRequested()) {
			try {
				/* チャネルスタック情報を取りだす */
				Document message = null;
				try {
					log.put(CLASSNAME, method, "62");
					message = mChannel.getErrorInformation();
					log.put(CLASSNAME, method, "61");
				} catch(InterruptedException e) {
					log.put(CLASSNAME, method, "64");
					FinalRequest();
				}

				// The message is still null when the wait was interrupted, so nothing is handled
				// on that pass before the loop exits.
				if(message != null) {
					log.put(CLASSNAME, method, "65");
					// ERROR情報イベント・ハンドラの実行。
					if(mService.executeFal(message) == 0) {
						log.put(CLASSNAME, method, "66");
					} else {
						log.put(CLASSNAME, method, "67");
					}
				}
			} catch(Exception e) {
				log.debug(CLASSNAME, method, log.getBackTrace(e));
				log.put(CLASSNAME, method, "1", new Object[]{e.toString()});
				FinalRequest();
			}
		}
		log.put(CLASSNAME, method, "63");
		return;
	}
}
