/*
 * Hands fault XML documents from callers to a fixed set of daemon worker threads through one
 * LinkedList guarded by lock. putErrorInformation adds accepted documents at the front and counts
 * them in mPendingCount. Each worker's getErrorInformation waits on that count, takes the front
 * document and moves it to the back while it works. The list length therefore counts pending plus
 * in-progress items, and puts are refused once it reaches the worker count. The suppression check
 * and its timestamp update run under the same lock, so two identical codes cannot both pass.
 */
package com.elbelio.truenorth.HiCommand.Base.HiRSA;

import java.util.Date;
import java.util.LinkedList;

import org.w3c.dom.Document;

public class HiRSAThreadPool {

    /**
     * クラス名.
     */
    private final String CLASSNAME = "HiRSAThreadPool";

    /**
     * スレッド排他用オブジェクト.
     */
    private final Object lock;

    /**
     * 情報格納キュー.
     */
    private final LinkedList mInformationQueue;

    /**
     * キュー先頭に追加され、まだ取り出されていない故障情報の数.
     */
    private int mPendingCount = 0;

    private final HiRSATraceLog log;

    /**
     * ワーカスレッドのプール.
     */
    private final HiRSAWorkerThread[] mWorkerThreadPool;

    /**
     * 最低保持するワーカーの数.
     */
    private static final int MIN_WORKER_THREAD = 1;

    private final HiRSAErrorCheck mCheck;

    /**
     * パラメータをセットし、ワーカスレッドを作成・開始します.
     * @param workerNum ワーカスレッドの数
     * @param agent ワーカスレッドが使用するエージェント
     * @param log ロッガーを設定
     * @param mCheck 故障情報チェッククラス
     * @throws NullPointerException log または mCheck が null
     */
    HiRSAThreadPool(int workerNum, HiRSAAgent agent, HiRSATraceLog log, HiRSAErrorCheck mCheck) throws NullPointerException {
        if ((log == null) || (mCheck == null)) {
            // 引数はNULLをサポートしていません。
            throw new NullPointerException();
        }

        this.lock = new Object();
        this.mInformationQueue = new LinkedList();
        this.log = log;
        this.mCheck = mCheck;
        // A count below 1, such as 0, is raised to 1.
        if (workerNum < MIN_WORKER_THREAD) {
            // 最低数に切り上げ
            workerNum = MIN_WORKER_THREAD;
        }
        this.mWorkerThreadPool = new HiRSAWorkerThread[workerNum];
        for (int i = 0; i < this.mWorkerThreadPool.length; i++) {
            // Each worker gets a placeholder entry that fills its slot until that worker's first
            // getErrorInformation removes it, so puts are skipped while workers are still
            // starting.
            this.mInformationQueue.addFirst(new Object());
            this.mWorkerThreadPool[i] = new HiRSAWorkerThread("Worker" + i, this, agent, log);
            this.mWorkerThreadPool[i].setDaemon(true);
            this.mWorkerThreadPool[i].start();
        }
    }

    /**
     * ワーカスレッドが不在、または抑止期間中の場合は格納せず、それ以外はキューに格納してワーカスレッドに通知します.
     * @param doc 故障情報のXML
     * @return 格納した場合 0. スキップした場合 1. 故障コードがない場合 97. 例外が発生した場合 99.
     */
    int putErrorInformation(Document doc) {
        String errorCode = HiRSAUtil.getXMLAttrValue(doc, "FaultInfo", "Code");
        int result = 999;
        if (errorCode == null) {
            // 故障コードが取得できません
            log.put(CLASSNAME, "putErrorInformation", "96");
            result = 97;
            return result;
        }
        Date now = new Date();
        synchronized (this.lock) {
            // Example with one worker: after a document is taken, the list still holds it at the
            // back (size 1), so another put is skipped until that worker asks for the next one.
            if (this.mInformationQueue.size() >= this.mWorkerThreadPool.length) {
                // すべてのワーカスレッドが稼働中であるため、障害情報の登録をスキップしました
                log.put(CLASSNAME, "putErrorInformation", "55");
                result = 1;
            } else {
                try {
                    if (!this.mCheck.checkTime(errorCode, now)) {
                        // 抑止期間中であるため、登録をスキップします
                        log.put(CLASSNAME, "putErrorInformation", "56");
                        result = 1;
                    } else {
                        this.mInformationQueue.addFirst(doc);
                        this.mPendingCount++;
                        // The time is recorded only for an accepted document, so a skipped fault
                        // does not restart its suppression period.
                        this.mCheck.appendTime(errorCode, now);
                        // notify wakes one waiting worker, which matches the single document just
                        // added.
                        this.lock.notify();
                        // 障害情報の登録に成功しました
                        result = 0;
                    }
                } catch (Exception e) {
                    // 故障情報を格納しようとした時に、例外が発生しました
                    this.log.debug(CLASSNAME, "putErrorInformation", this.log.getBackTrace(e));
                    this.log.put(CLASSNAME, "putErrorInformation", "1", new Object[] { e.getMessage() });
                    result = 99;
                }
            }
        }
        return result;
    }

    /**
     * 通知を待ってキューの先頭から故障情報を取り出し、キューの末尾に戻します.
     * @return 故障情報（Document）
     * @throws InterruptedException このスレッドが他のスレッドによって割り込まれた場合
     */
    Document getErrorInformation() throws InterruptedException {
        synchronized (this.lock) {
            try {
                // Frees one slot for the entry this caller was holding, either its startup
                // placeholder or its previous document, before it waits.
                if (!this.mInformationQueue.isEmpty()) {
                    this.mInformationQueue.removeLast();
                }
                // The worker waits until putErrorInformation has added a fault to the front
                // that no other worker has taken yet.
                while (this.mPendingCount == 0) {
                    this.lock.wait();
                }
                this.mPendingCount--;
                Document info = (Document) this.mInformationQueue.removeFirst();
                // Moving the document to the back keeps its slot occupied while the worker
                // processes it, and the slot is released only on the next call.
                this.mInformationQueue.addLast(info);
                return info;
            } catch (InterruptedException e) {
                throw e;
            }
        }
    }
}
