package com.elbelio.truenorth.HiCommand.Base.HiRSA;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

public class HiRSAFileSnapshotManager {

    private final String CLASSNAME = "HiRSAFileSnapshotMAnager";

    /**
     *  Log Object
     */
    private final HiRSATraceLog log;

    /**
     * It is max value of exist the folder.
     */
    private final int mLimitExistNum;

    /**
     * It is max days of exist the folder.
     */
    private final int mLimitExistDay;

    /**
     * It is max value of volume
     */
    private final int mLimitVolumeMB;

    /**
     * This directory is the root of L-dump directory.
     */
    private final File mWorkingDir, mTmpDir;

    private static final int    MIN_LIMIT_EXIST_NUM     = 1;

    private static final int    MIN_LIMIT_EXIST_DAY     = 0;

    private static final int    MIN_LIMIT_VOLUME_MB     = 0;

    /**
     * lock object
     */
    private Object lock = new Object();

    /**
     * The object which contains information about folder.
     */
    private class FolderInfo implements Comparable {
        public FolderInfo(File path, long size, Date date) {
            folder = path;
            folderSize = size;
            folderDate = date;
        }

        public int compareTo(Object that) {
            if (!(that instanceof FolderInfo)) {
                // Any object that is not a FolderInfo sorts before this one; the list only ever
                // holds FolderInfo, so this path is not reached in practice.
                return -1;
            }
            FolderInfo thatInfo = (FolderInfo) that;
            // Subtracting epoch milliseconds cannot overflow for realistic dates, and the result
            // is reduced to -1, 0 or 1 rather than cast to int, so ordering by date stays correct.
            // Sorting therefore puts the oldest folder first.
            long diff = folderDate.getTime() - thatInfo.folderDate.getTime();
            if (diff < 0) {
                return -1;
            } else if (diff > 0) {
                return 1;
            } else {
                return 0;
            }
        }

        public final File folder;
        public final long folderSize;
        public final Date folderDate;
    };

    /** この管理マネージャが管理する間隔 */
    private final long mRetryInterval;

    /** この管理マネージャが管理する回数 */
    private final int mRetryTime;

    /** 対象フォルダの情報を保持するList */
    private final ArrayList folderInfoList = new ArrayList();

    /** 削除対象フォルダの一時的なList */
    private final ArrayList deleteFolderInfoList = new ArrayList();

    /** リネームしたが、まだ削除できていないList */
    private final ArrayList renamedFileList = new ArrayList();

    /**
     * Constructor.<br>
     * @param   limitExistDay   The number of days to keep directory. It hasn't to be minus value.
     *                  So, if set minus value, It consider 0.
     * @param   limitExistNum   max number of exist folder. It hasn't to be larger than 0(you have to set over 1).
     *                  So, if set 0 or minus value, It consider 1.
     * @param   limitVolumeMB   The max volume of exist folder.
     *                  So, if set minus value, it consider 0.
     * @param   retryTime   retry time
     * @param   retryInterval   retry interval time
     * @param   log The Logger object.
     * @param   workingDir  The working directory which is top directory of L-dump directory.
     * @throws  NullPointerException If null set to log.
     */
    public HiRSAFileSnapshotManager(int limitExistDay, int limitExistNum, int limitVolumeMB,
            int retryTime, long retryInterval, HiRSATraceLog log, File workingDir) throws NullPointerException {
        mRetryInterval = retryInterval;
        mRetryTime = retryTime;
        // Out-of-range limits are clamped instead of rejected: days and volume to at least 0, and
        // count to at least 1.
        mLimitExistDay = limitExistDay < MIN_LIMIT_EXIST_DAY ? MIN_LIMIT_EXIST_DAY : limitExistDay;
        mLimitExistNum = limitExistNum < MIN_LIMIT_EXIST_NUM ? MIN_LIMIT_EXIST_NUM : limitExistNum;
        mLimitVolumeMB = limitVolumeMB < MIN_LIMIT_VOLUME_MB ? MIN_LIMIT_VOLUME_MB : limitVolumeMB;
        this.log = log;
        // Folders are read from workingDir/HiRSA, and deletion candidates are moved into
        // workingDir/TMP.
        mWorkingDir = new File(workingDir, "HiRSA");
        mTmpDir = new File(workingDir, "TMP");

        if (this.log == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Confirm the previous folder and manage the folder.
     *
     * @param executeDate :Date which this snapshot is taken.
     * @throws Exception
     */
    void manageFileHistory(java.util.Date executeDate) throws Exception
    {
        int i = -1; //for loop

        if (executeDate == null) {
            log.put(CLASSNAME, "manageFileHistory", "22");
            return;
        }

        //ワーキングディレクトリが存在するか確認する。
        if (!mWorkingDir.isDirectory()) {
            //このフォルダの管理をしない。
            log.put(CLASSNAME, "manageFileHistory", "10", new Object[0]);
            return;
        }

        // All list state is shared between calls, so the whole run of collecting, selecting,
        // renaming and deleting happens under a single lock.
        synchronized (lock)
        {
            //今回採取日より古い最新のフォルダーを取得する。
            folderInfoList.clear();
            // Only folders named like 8 digits, an underscore and 9 digits, dated no later than
            // executeDate, are collected. They must be sorted before the delete steps run, because
            // those steps assume the oldest folder comes first.
            checkFolder(executeDate);
            Collections.sort(folderInfoList);

            //設定より古いフォルダーを削除対象にする。
            deleteByDate(executeDate, mLimitExistDay);
            //設定の使用量を超えるフォルダーを削除対象にする。
            deleteBySize(mLimitVolumeMB);
            //最大保存数を超えるフォルダーを削除対象にする。
            deleteByNum(mLimitExistNum);

            //削除対象フォルダーをリネーム
            for (i = 0; i < mRetryTime; i++)
            {
                if (tryRenameFolder()) {
                    break;
                }
                // This is the last attempt. The first folder still pending is logged, and the loop
                // still sleeps once more before ending.
                if (i >= mRetryTime - 1) {
                    FolderInfo folderInfo = (FolderInfo) deleteFolderInfoList.get(0);
                    log.put(CLASSNAME, "manageFileHistory", "13", new Object[]{folderInfo.folder.getPath()});
                }
                try {
                    Thread.sleep(mRetryInterval);
                }
                catch (InterruptedException e) {
                }
            }

            //リネームフォルダーを削除
            for (i = 0; i < mRetryTime; i++)
            {
            	if (deleteFolder()) {
            		break;
            	}
            	if (i >= mRetryTime - 1) {
            		File file = (File) renamedFileList.get(0);
            		log.put(CLASSNAME, "manageFileHistory", "14", new Object[]{file.getPath()});
            	}
            	try {
            		Thread.sleep(mRetryInterval);
            	}
            	catch (InterruptedException e) {
            	}
            }
        }
    }

    /**
     * リネームフォルダの削除
     * @return 全て削除できたらtrue
     */
    private boolean deleteFolder() {
    	for (Iterator it = renamedFileList.iterator(); it.hasNext();)
        {
    		File file = (File) it.next();

        	// A folder that has already disappeared counts as deleted.
        	if (!file.exists())
        	{
        		it.remove();
        		continue;
        	}

        	// リネームフォルダーを削除
        	if (HiRSAUtil.eraseFolder(file)) {
        		it.remove();
        	}
        }
    	// 全て削除できたらtrue
        return renamedFileList.isEmpty();
    }

    /**
     * フォルダのリネーム
     * @return 全てリネームできたらtrue
     */
	private boolean tryRenameFolder() {
    	// The result of mkdir is not checked; if TMP cannot be created, the renames fail and are
    	// retried.
    	if (!mTmpDir.exists()) {
    		mTmpDir.mkdir();
    	}

        for (Iterator it = deleteFolderInfoList.iterator(); it.hasNext();)
        {
            FolderInfo delFolderInfo = (FolderInfo) it.next();
            File renameFolder = new File(mTmpDir, delFolderInfo.folder.getName());

            if (!delFolderInfo.folder.exists())
            {
                // 既に削除済みフォルダ
                it.remove();
                continue;
            }

            // A leftover with the same name in TMP must be erased first, otherwise the rename
            // would fail. If it cannot be erased, the entry stays pending for the next attempt.
            if (renameFolder.exists()) {
                // 既に一時ディレクトリに存在
            	// リネーム前に消すので、消せなければリトライ
                if (!HiRSAUtil.eraseFolder(renameFolder)) {
                	continue;
                }
            }

            // リネーム実施
            if (delFolderInfo.folder.renameTo(renameFolder)) {
            	// 削除対象のリスト追加
                renamedFileList.add(renameFolder);
                // 処理が終わったので削除対象Listから削除
                it.remove();
            }
        }
        return deleteFolderInfoList.isEmpty();
	}

    /**
     * Add the folders which aren't newer than executeDate to folderInfoList.
     * If the folder doesn't exist, folderInfoList isn't changed.
     * @param executeDate  Since the folder which has newer date than this have no correspondence,
     * it might not be managed by this.
     **/
    private void checkFolder(Date executeDate) {
        // listFiles returns null when the directory cannot be read; in that case nothing is added.
        File files[] = mWorkingDir.listFiles();
        if (files == null || files.length == 0) {
            log.debug(CLASSNAME, "checkFolder", "The managed folder doesn't exist or isn't folder.");
            return;
        }

        long folderSize = 0;
        Date folderDate = null;
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory() && files[i].getName().matches("[0-9]{8}_[0-9]{9}")) {
                try {
                    folderDate = HiRSAUtil.parseShortTime(files[i].getName());
                } catch (ParseException pe) {
                    log.debug(CLASSNAME, "checkFolder", "The folder's name is wrong at folder = " + files[i].getName());
                    continue;
                }
                // Folders dated after executeDate are skipped and never deleted by this manager.
                if (folderDate.after(executeDate)) {
                    log.debug(CLASSNAME, "checkFolder", "The folder is an unexpected folder = " + files[i].getName());
                } else {
                    folderSize = HiRSAUtil.measureFolder(files[i]);
                    folderInfoList.add(new FolderInfo(files[i], folderSize, folderDate));
                }
            }
        }
    }

    /**
     * Give deletion flag to the folder which was exist over the day set by mLimitExistDay in folderInfoList.
     *
     * If there is no directory which has been exceed, folderInfoList isn't changed.
     * @param executeDate Date which snapshot are taken.
     */
    private void deleteByDate(Date executeDate, int mLimitExistDay) {
        // The day limit is converted to milliseconds before the subtraction. For example, 7 days
        // gives 7 * 86400000 = 604800000 ms before executeDate, and anything strictly older than
        // that becomes a deletion candidate.
        long threthold = executeDate.getTime() - (mLimitExistDay * 86400000L);
        Date thresholdDate = new Date(threthold);

        // This relies on folderInfoList being sorted oldest first. The first folder that is not
        // too old ends the scan, because every folder after it is newer.
        for (Iterator it = folderInfoList.iterator(); it.hasNext();) {
            FolderInfo fi = (FolderInfo) it.next();
            if (thresholdDate.after(fi.folderDate)) {
                log.put(CLASSNAME, "deleteByDate", "57", new Object[]{fi.folder});
                deleteFolderInfoList.add(fi);
                it.remove();
            } else {
                break;
            }
        }
    }

    /**
     * Give deletion flag to the folder which was bloating up the volume over the limit set by mLimitVolumeMB order by old folder in folderInfoList.
     * This method checks if the folder size is below the limit, set deletion flag to the folder one by one
     * from oldest to newer. If there is only one folder in folderInfoList, it isn't deleted in spite of bloating up the volume.
     *
     * If there is no directory or the directory is small, folderInfoList isn't changed.
     */
    private void deleteBySize(int maxLimit) {
        // The limit in MB is multiplied by 1024 only, so it is compared with folderSize in
        // whatever unit measureFolder returns. For example, a limit of 10 gives 10240.
        long limitSize = maxLimit * 1024;
        long allSize = 0;
        for (Iterator it = folderInfoList.iterator(); it.hasNext();) {
            FolderInfo fi = (FolderInfo) it.next();
            allSize += fi.folderSize;
        }
        // At least one folder is always kept, even if it alone exceeds the limit. The oldest
        // folders are removed first until the total fits.
        while (folderInfoList.size() > 1 && allSize > limitSize) {
            FolderInfo fi = (FolderInfo) folderInfoList.get(0);
            folderInfoList.remove(0);
            deleteFolderInfoList.add(fi);
            allSize -= fi.folderSize;
            log.put(CLASSNAME, "deleteBySize", "57", new Object[]{fi.folder});
        }
    }

    /**
     * Give deletion flag to the folder which was exceed the number of folder which should to keep order by old folder in folderInfoList.
     * This method checks folderInfoList size is below the number set by mLimitExistNum,
     * set deletion flag to the folder one by one from oldest to newer.
     *
     * If there is no directory or the number of directory is lower, folderInfoList isn't changed.
     */
    private void deleteByNum(int maxLimit) {
        // mLimitExistNum is at least 1, so the newest folder always survives this step.
        while (folderInfoList.size() > maxLimit) {
            FolderInfo fi = (FolderInfo) folderInfoList.get(0);
            folderInfoList.remove(0);
            deleteFolderInfoList.add(fi);
            log.put(CLASSNAME, "deleteByNum", "57", new Object[]{fi.folder});
        }
    }
}
