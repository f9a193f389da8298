package SolreBex;

import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

class BooleanArray extends SolreBex {

  boolean defaultObj = false;

  public BooleanArray (int primType, int blockSize) {

    this.primType = primType;
    data = new Vector();
    this.blockSize = blockSize;
    this.rem = 0;
  }

  public void setDefaultString (String dflt) throws NumberFormatException {
    defaultObj = new Boolean(dflt).booleanValue();
  }
  
  public int storeFromString(String str){

    boolean b = false;
    int cntr=0;

    if (str == null)       return 0;

    StringTokenizer st = new StringTokenizer (str,"\t\n\r\u000b ");
    while (st.hasMoreTokens()){
    
      String s = st.nextToken();
      b = (s.equals("T") || s.equals("t") || s.equals("1")) ? true : false;
      store(b);
      cntr++;
    }
    return cntr;
  }

  public int storeFromStream(java.io.DataInput ds, int count){

    boolean b;
    int cntr;

    for (cntr=0; cntr<count; cntr++){
      try {
	   b = ds.readBoolean();
	   store(b);}
	  catch (IOException e){ return cntr; }
    }

    return cntr;
  }

  public void store (boolean b) {

    boolean[] curInt;
    if ((data.size() == 0) || (rem == blockSize)){
      curInt = new boolean[blockSize];
      data.addElement(curInt);
      rem=0;
    }
    else curInt = (boolean[])data.lastElement();

    curInt[rem]=b;
    rem++;
  }

  public boolean getBoolean (int index) {

    int whichBlock = index/blockSize;
    if (whichBlock >= data.size())     return defaultObj;
    else                               return (((boolean[])data.elementAt(whichBlock))[(int)(index%blockSize)]);
  }

  public byte[] getByteArray(int start, int end){

    byte barr[];
    int i;

    barr = new byte[end-start];

    for (i=start; i<end; i++)
      barr[i-start] = (byte)((getBoolean(i) == true) ? 1 : 0);

    return barr;
  }
  
  public char[] getCharArray (int start, int end) {
    char [] charArr;
    int i;

    charArr = new char[end-start];
    for (i=start; i<end; i++)
      charArr[i-start] = (getBoolean(i))?'T':'F'; 
    
    return charArr;
  }

  public short[] getShortArray (int start, int end) {

    short sarr[];
    int i;

    sarr = new short[end-start];

    for (i=start; i<end; i++)
      sarr[i-start] = (short)((getBoolean(i) == true) ? 1 : 0);

    return sarr;
  }

  public int[] getIntArray (int start, int end) {

    int iarr[];
    int i;

    iarr = new int[end-start];

    for (i=start; i<end; i++)
      iarr[i-start] = (int)((getBoolean(i) == true) ? 1 : 0);

    return iarr;
  }

  public long[] getLongArray (int start, int end) {

    long larr[];
    int i;

    larr = new long[end-start];

    for (i=start; i<end; i++)
      larr[i-start] = (long)((getBoolean(i) == true) ? 1 : 0);

    return larr;
  }
  
    public boolean[] getBooleanArray (int start, int end) {
    boolean [] boolArr;
    int i;

    boolArr = new boolean[end-start];
    for (i=start; i<end; i++)
      boolArr[i-start] = getBoolean(i);
    
    return boolArr;
  }

  public float[] getFloatArray (int start, int end) {

    float farr[];
    int i;

    farr = new float[end-start];

    for (i=start; i<end; i++)
      farr[i-start] = (float)((getBoolean(i) == true) ? 1 : 0);

    return farr;
  }

  public double[] getDoubleArray (int start, int end) {

    double darr[];
    int i;

    darr = new double[end-start];

    for (i=start; i<end; i++)
      darr[i-start] = (double)((getBoolean(i) == true) ? 1 : 0);

    return darr;
  }

  public float[] getFloatComplexArray (int start, int end) {

    float carr[];
    int i;

    carr = new float[2*(end-start)];

    for (i=start; i<end; i++)
      {
	carr[2*(i-start)] = (float)((getBoolean(i) == true) ? 1 : 0);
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
	carr[2*(i-start)] = (double)((getBoolean(i) == true) ? 1 : 0);
	carr[2*(i-start)+1] = 0.0;
      }

    return carr;
  }

  public String[] getStringArray (int start, int end) {

    String carr[];
    int i;

    carr = new String[end-start];

    for (i=start; i<end; i++)
      carr[i-start] = (new Boolean(((getBoolean(i) == true) ? true : false))).toString();

    return carr;
  }
}
