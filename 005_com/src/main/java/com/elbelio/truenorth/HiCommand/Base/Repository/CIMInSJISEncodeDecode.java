/*
 * Converts strings to and from a form that carries Shift_JIS bytes as ISO-8859-1 characters.
 * Encode turns each Shift_JIS byte into one character. Decode reads those characters back as bytes
 * and decodes them as Shift_JIS. CIMInOSInformation decides which charset name is used. An
 * UnsupportedEncodingException returns the input unchanged.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.io.UnsupportedEncodingException;

public class CIMInSJISEncodeDecode {

    public static String encode( String str ) {
        try {
            byte[] ostrb = null;
            if( CIMInOSInformation.isWindows() ) {
                ostrb = str.getBytes( "Shift_JIS" );
            } else if( CIMInOSInformation.isUnix() ) {
                ostrb = str.getBytes( "SJIS" );
            }
            // ISO-8859-1 maps each byte to one character from 0 to 255, so a two-byte Shift_JIS
            // character becomes two characters, and decode's getBytes("8859_1") recovers the exact
            // bytes.
            return new String( ostrb, "8859_1" );
        } catch( UnsupportedEncodingException e ) {
            //例外発生時は元の文字列をそのまま返却する
            return str;
        }
    }

    public static String decode( String o ) {
        try {
            // A null input comes back as null.
            if( o == null ) {
                return o;
            }
            byte[] nstrb = o.getBytes( "8859_1" );
            if( CIMInOSInformation.isWindows() ) {
                return new String( nstrb, "Shift_JIS" );
            } else if( CIMInOSInformation.isUnix() ) {
                return new String( nstrb, "SJIS" );
            }
            //OS情報が取得できない場合は元の文字列をそのまま返却する
            return o;
        } catch( UnsupportedEncodingException e ) {
            //例外発生時は元の文字列をそのまま返却する
            return o;
        }
    }

}
