package jp.co.hitachi.soft.hntrlib2;

/**
 * Stand-in for the vendor trace library's integrated trace, which the product keeps in shared
 * memory: here records at or below the shared-memory threshold go to the file trace named by the
 * system property hntrlib2.integrated (NAME1.log ..), and nowhere when it is not set.
 */
public class HntrJniTrace extends HntrPureTrace {

    private int shmThreshold;

    public HntrErrCode startTrace(String key, String fileName, int num, int size) {
        String shm = System.getProperty("hntrlib2.integrated");
        return shm == null ? null : super.startTrace(key, shm, 4, Math.max(size, 1024 * 1024));
    }

    public void setShmThreshold(int threshold) {
        shmThreshold = threshold;
    }

    protected boolean accepts(int level) {
        return level <= shmThreshold;
    }
}
