/*
 * Default settings for pooled SQL connections, added to the inherited pool constants; isolation
 * defaults to read committed.
 */
package jrun.sql;

import java.sql.Connection;

import solberel.pool.Constants;

public interface SQLConstants extends Constants {
	boolean DEFAULT_REMOVE_ON_EXC=true;
	boolean DEFAULT_CACHE_ENABLED=false;
	int DEFAULT_CACHE_SIZE=5;
	int DEFAULT_CACHE_REFRESH=30;
	String DEFAULT_TX_DOMAIN=null;
	int DEFAULT_ISOLATION_LEVEL=Connection.TRANSACTION_READ_COMMITTED;
	
	String DEFAULT_DS_JNDI_NAME="DefaultDataSource";
}
