package com.elbelio.truenorth.HiCommand.Base.Common;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * IPアドレスの情報を提供する。
 *
 */
public class IPAddrInfo {

/**
 * 与えられたIPアドレスを照合して、自マシンの
 * アドレスかどうかを調べる。
 * @param addr IPアドレス
 * @return 自マシンのアドレスである場合は true 、そうでない場合は false を返す
 */
    public static boolean isLocalAddress(String addr) {

	if (addr == null) {
	    return false;
	}

	String localAddr;
	InetAddress local = null;
	try {
	    // If the local host cannot be resolved, the method returns false, even for "localhost".
	    local = InetAddress.getLocalHost();
	}
	catch(UnknownHostException e) {
	    return false;
	}

        localAddr = local.getHostAddress();
        String localHostName = local.getHostName();

        /*
         *  以下に該当するかチェックし、
         *  自分のIPアドレス(ローカルネットワークアドレス)とは異なる場合は
         *  FALSE(=他ホスト)
         */
        if (addr.equals("localhost") ||
            addr.equals("127.0.0.1") ||
	    addr.equals(localAddr)   ||
            addr.equals(localHostName)) {
            return true;
        } else {
            return false;
        }
    }
}
