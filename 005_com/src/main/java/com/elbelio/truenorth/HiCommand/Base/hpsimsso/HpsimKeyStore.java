package com.elbelio.truenorth.HiCommand.Base.hpsimsso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;

/**
 * <p>
 * Title: Hpsim Keystore <p>
 * Description: Hpsim Keystore <p>
 */
public class HpsimKeyStore{

    private static final String cName = "HpsimKeyStore";
	///////////////////////////////////////////////////////////////////
	// Logger                                                             //
	///////////////////////////////////////////////////////////////////
	static HpsimSSOLogger logger = new HpsimSSOLogger(cName);

	/**
	 * Keystore file under the hcmds.home directory. load and store both use this same path.
	 */
	static final File FILE = new File( System.getProperty( "hcmds.home", "" ), "conf/sec/hpsim.ks" );
	private static final char[] STORE_PASS = "<KEYSTORE_PASSWORD>".toCharArray();
	/**
	 * Prefix handed out by getAliasLabel for alias names.
	 */
	private static final String ALIAS = "alias:";

	/**
	 * Gets the label added to the alias name.
	 * @return The label added to the alias name
	 */
	public static String getAliasLabel()
	{
		return ALIAS;
	}

	/**
	 * Loads the keystore file (hpsim.ks).
	 * @throws HpsimKeyStoreException If the keystore file load fails
	 * @return The keystore
	 */
	public static synchronized KeyStore load() throws HpsimKeyStoreException {
		// load and store both lock on the class, so within this JVM a load never reads a file that
		// a store is still writing.
		String role = "load";
		InputStream inData = null;
		KeyStore ks = null;
		try
		{
			ks = KeyStore.getInstance( "JKS" );
			// A missing file gives an empty keystore instead of an error. An existing file with a
			// wrong password or corrupt data throws.
			if( FILE.exists() )
			{
			    inData = new FileInputStream( FILE );
				ks.load( inData, STORE_PASS );
			}
			else
			{
				// No keystore file yet: start with an empty keystore
				ks.load( null, STORE_PASS );
			}
		}
		catch( Exception e )
		{
			// Every failure, including an unavailable JKS type, becomes one HpsimKeyStoreException
			// that keeps the original cause.
			throw new HpsimKeyStoreException( logger.getMessage( "KAPM07379-E" ), e );
		}
		finally
		{
			try
			{
				if( inData != null )
				{
					inData.close();
					inData = null;
				}
			}
			catch( IOException e )
			{
			}
		}
		return ks;
	}

	/**
	 * Outputs the keystore contents to the keystore file (hpsim.ks).
	 * @param ks The keystore
	 * @throws HpsimKeyStoreException If the keystore file output fails
	 */
	public static synchronized void store( KeyStore ks ) throws HpsimKeyStoreException {
		OutputStream outData = null;
		try
		{
			// Opening the stream truncates the existing file. The whole keystore is rewritten, not
			// merged.
			outData = new FileOutputStream( FILE );
			ks.store( outData, STORE_PASS );
		}
		catch( Exception e )
		{
			throw new HpsimKeyStoreException( logger.getMessage( "KAPM07407-E" ), e );
		}
		finally
		{
			if( outData != null )
			{
				try
				{
					outData.close();
					outData = null;
				}
				catch( IOException e )
				{
				}
			}
		}
	}
}
