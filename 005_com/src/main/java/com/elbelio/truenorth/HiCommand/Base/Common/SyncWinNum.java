package com.elbelio.truenorth.HiCommand.Base.Common;

// Generates unique numbers from the current time and a wrapping counter.
public class SyncWinNum {
    static int _num = 0;
    static final int MAXNUM = 999999;

    /**
     * The counter runs from 0 to 999999 and then wraps to 0. Output is the millisecond time with
     * the counter appended, so joined values such as "…1"+"23" and "…12"+"3" can collide.
     */
    public synchronized static String getSyncWinNum()
    {
        String strNum = null;
        int max = MAXNUM;
        java.util.Date dat = new java.util.Date();
        if( max < _num ) _num = 0;
        strNum = Long.toString( dat.getTime() ) +
            Integer.toString( _num );
        _num ++;
        return strNum;
    }
}
