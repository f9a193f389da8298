/*
 * Reads the first four array bytes as a big-endian int; for example, 00 00 01 02 gives 258. Arrays
 * shorter than four bytes yield 0.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

public class JdbhArraybyteChange {
	  public static int
		  Jdbhbyte_To_int(byte[] sbyt) {
		  
		  int o_int;
		  int i_index = 0;
		  
		  try {
			  o_int = (( ((int)sbyt[i_index++] & 0xff) << 8 | ((int)sbyt[i_index++] & 0xff) ) << 8 | ((int)sbyt[i_index++] & 0xff)) << 8 | ((int)sbyt[i_index++] & 0xff);
			  
		  } catch (ArrayIndexOutOfBoundsException e) {
			  o_int = 0;
		  }
		  
		  return o_int;
	  } 
}
