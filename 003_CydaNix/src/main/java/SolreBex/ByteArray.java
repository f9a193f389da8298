package SolreBex;

import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

class ByteArray extends SolreBex {
  byte defaultObj = 0;

  public ByteArray (int primType, int blockSize) {
    this.primType = primType;
    data = new Vector();
    this.blockSize = blockSize;
    this.rem = 0;
  }


  public void setDefaultString (String dflt) throws NumberFormatException {
    defaultObj = new Byte(dflt).byteValue();
  }

  public int storeFromString(String str){

    byte b = (byte)0;
    int cntr=0;

    if (str == null)       return 0;

    StringTokenizer st = new StringTokenizer (str,"\t\n\r\u000b ");
    while (st.hasMoreTokens()){
      try     { b = new Byte (st.nextToken()).byteValue(); }
      catch   (NumberFormatException e){ b = defaultObj; }
      store(b);
      cntr++;
    }
    return cntr;
  }

  public int storeFromStream(java.io.DataInput ds, int count){

    byte b;
    int cntr;

    for (cntr=0; cntr<count; cntr++){
      try {
	b = ds.readByte();
	store(b);}
      catch (IOException e){ return cntr; }
    }

    return cntr;
  }

  public void store (byte b) {

    byte[] curInt;
    if ((data.size() == 0) || (rem == blockSize)){
      curInt = new byte[blockSize];
      data.addElement(curInt);
      rem=0;
    }
    else curInt = (byte[])data.lastElement();

    curInt[rem]=b;
    rem++;
  }

  public byte getByte (int index) {

    int whichBlock = index/blockSize;
    if (whichBlock >= data.size())     return defaultObj;
    else                               return (((byte[])data.elementAt(whichBlock))[(int)(index%blockSize)]);
  }

  public byte[] getByteArray(int start, int end){

    byte b[];
    int i;

    b = new byte[end-start];

    for (i=start; i<end; i++)
      b[i-start] = getByte(i);

    return b;
  }
  
  public char[] getCharArray (int start, int end) {
    char [] charArr;
    int i;

    charArr = new char[end-start];
    for (i=start; i<end; i++)
      charArr[i-start] = (char)getByte(i);
    
    return charArr;
  }

  public short[] getShortArray (int start, int end) {

    short sarr[];
    int i;

    sarr = new short[end-start];

    for (i=start; i<end; i++)
      sarr[i-start] = (short)getByte(i);

    return sarr;
  }

  public int[] getIntArray (int start, int end) {

    int iarr[];
    int i;

    iarr = new int[end-start];

    for (i=start; i<end; i++)
      iarr[i-start] = (int)getByte(i);

    return iarr;
  }

  public long[] getLongArray (int start, int end) {

    long larr[];
    int i;

    larr = new long[end-start];

    for (i=start; i<end; i++)
      larr[i-start] = (long)getByte(i);

    return larr;
  }
  
  public boolean[] getBooleanArray (int start, int end) {
    boolean [] boolArr;
    int i;

    boolArr = new boolean[end-start];
    for (i=start; i<end; i++)
      boolArr[i-start] = ((getByte(i)==0)?false:true); 
    
    return boolArr;
  }

  public float[] getFloatArray (int start, int end) {

    float farr[];
    int i;

    farr = new float[end-start];

    for (i=start; i<end; i++)
      farr[i-start] = (float)getByte(i);

    return farr;
  }

  public double[] getDoubleArray (int start, int end) {

    double darr[];
    int i;

    darr = new double[end-start];

    for (i=start; i<end; i++)
      darr[i-start] = (double)getByte(i);

    return darr;
  }

  public float[] getFloatComplexArray (int start, int end) {

    float carr[];
    int i;

    carr = new float[2*(end-start)];

    for (i=start; i<end; i++)
      {
	carr[2*(i-start)] = (float)getByte(i);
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
	carr[2*(i-start)] = (double)getByte(i);
	carr[2*(i-start)+1] = (double)0.0;
      }

    return carr;
  }

  public String[] getStringArray (int start, int end) {

    String carr[];
    int i;

    carr = new String[end-start];

    for (i=start; i<end; i++)
      carr[i-start] = (new Byte((byte)getByte(i))).toString();

    return carr;
  }
}
