/*
 * Keeps an append-only sequence of chars in a Vector of fixed-size char[] blocks, and turns any
 * index range of it into arrays of other primitive types or strings. Values go in one at a time
 * through store, fed either by every character of a string or by chars read from a DataInput. Each
 * typed getter loops over its range and reads through getChar. The inherited fields data,
 * blockSize and rem are shared state: rem counts the slots used in the last block, so blockSize
 * must be positive and stay fixed once data is stored.
 */
package SolreBex;

import java.io.IOException;
import java.util.Vector;

class CharArray extends SolreBex {

  /**
   * Returned for any index whose block has never been allocated; setDefaultString can replace it.
   */
  char defaultObj = (char)0;

  public CharArray (int primType, int blockSize) {
    this.primType = primType;
    data = new Vector();
    this.blockSize = blockSize;
    this.rem = 0;
  }


  public void setDefaultString (String dflt) throws NumberFormatException {
    char[] defaultObjArr = dflt.toCharArray();
    // Only the first character of dflt is kept; an empty string leaves the current default
    // unchanged.
    if (defaultObjArr.length>0){
      defaultObj = defaultObjArr[0];
    }
  }

  public int storeFromString(String str){

    char c = defaultObj;
    int cntr=0;

    if (str == null)       return 0;

    char [] charStrArr = str.toCharArray();

    // Every character is stored, whitespace included, so "a b" stores three chars and returns 3.
    for (int i=0; i<charStrArr.length; i++){
      store(charStrArr[i]);
      cntr++;
    }
    return cntr;
  }

  public int storeFromStream(java.io.DataInput ds, int count){

    char c;
    int cntr;

    // readChar consumes two bytes per char. At end of input or on any IOException the loop stops
    // and returns the count stored so far, so a short stream yields fewer than count.
    for (cntr=0; cntr<count; cntr++){
      try {
	c = ds.readChar();
	store(c);}
      catch (IOException e){ return cntr; }
    }

    return cntr;
  }

  public void store (char c) {

    char[] curInt;

    // A new block is opened when nothing is stored yet or the last block is full; with blockSize
    // 4, the fifth store opens block 1 and resets rem to 0.
    if ((data.size() == 0) || (rem == blockSize)){
      curInt = new char[blockSize];
      data.addElement(curInt);
      rem=0;
    }
    else curInt = (char[])data.lastElement();

    curInt[rem]=c;
    rem++;
  }

  public char getChar (int index) {

    // With blockSize 4, index 9 reads block 2, slot 1. Only indexes in blocks never allocated give
    // defaultObj; unfilled slots of the last block hold the array's zero fill '\0'.
    int whichBlock = index/blockSize;
    if (whichBlock >= data.size())     return defaultObj;
    else                               return (((char[])data.elementAt(whichBlock))[(int)(index%blockSize)]);
  }

  public byte[] getByteArray(int start, int end){

    byte b[];
    int i;

    b = new byte[end-start];

    // The cast keeps the low 8 bits, so 'é' (233) becomes -23.
    for (i=start; i<end; i++)
      b[i-start] = (byte)getChar(i);

    return b;
  }
  

  public short[] getShortArray (int start, int end) {

    short sarr[];
    int i;

    sarr = new short[end-start];

    // Chars above 32767 wrap to negative shorts, while the int, long, float and double getters
    // keep the unsigned value.
    for (i=start; i<end; i++)
      sarr[i-start] = (short)getChar(i);

    return sarr;
  }

  public int[] getIntArray (int start, int end) {

    int iarr[];
    int i;

    iarr = new int[end-start];

    for (i=start; i<end; i++)
      iarr[i-start] = (int)getChar(i);

    return iarr;
  }

  public long[] getLongArray (int start, int end) {

    long larr[];
    int i;

    larr = new long[end-start];

    for (i=start; i<end; i++)
      larr[i-start] = (long)getChar(i);

    return larr;
  }

  public char[] getCharArray (int start, int end) {
    char [] charArr;
    int i;

    charArr = new char[end-start];
    for (i=start; i<end; i++)
      charArr[i-start] = getChar(i);
    
    return charArr;
  }
  
  public boolean[] getBooleanArray (int start, int end) {
    boolean [] boolArr;
    int i;

    boolArr = new boolean[end-start];
    // Only '\0' maps to false; every other char, '0' included, maps to true.
    for (i=start; i<end; i++)
      boolArr[i-start] = ((getChar(i)=='\0')?false:true); 
    
    return boolArr;
  }

  public float[] getFloatArray (int start, int end) {

    float farr[];
    int i;

    farr = new float[end-start];

    for (i=start; i<end; i++)
      farr[i-start] = (float)getChar(i);

    return farr;
  }

  public double[] getDoubleArray (int start, int end) {

    double darr[];
    int i;

    darr = new double[end-start];

    for (i=start; i<end; i++)
      darr[i-start] = (double)getChar(i);

    return darr;
  }

  public float[] getFloatComplexArray (int start, int end) {

    float carr[];
    int i;

    // Real and imaginary parts are interleaved, so the range 2..4 gives 4 floats with each
    // imaginary slot 0.
    carr = new float[2*(end-start)];

    for (i=start; i<end; i++)
      {
	carr[2*(i-start)] = (float)getChar(i);
	carr[2*(i-start)+1] = (float)0;
      }

    return carr;
  }

  public double[] getDoubleComplexArray (int start, int end) {

    double carr[];
    int i;

    carr = new double[2*(end-start)];

    for (i=start; i<end; i++)
      {
	carr[2*(i-start)] = (double)getChar(i);
	carr[2*(i-start)+1] = (double)0.0;
      }

    return carr;
  }

  public String[] getStringArray (int start, int end) {

    String carr[];
    int i;

    carr = new String[end-start];

    for (i=start; i<end; i++)
      carr[i-start] = String.valueOf((char)getChar(i));

    return carr;
  }

}
