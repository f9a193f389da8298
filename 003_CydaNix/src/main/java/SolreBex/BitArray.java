package SolreBex;

import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

class BitArray extends SolreBex {

  byte defaultObj =(byte)0;

  public BitArray (int primType, int blockSize) {

    this.primType = primType;
    data = new Vector();
    this.blockSize = blockSize;
    this.rem = 0;
  }


  public void setDefaultString (String dflt) throws NumberFormatException {
    defaultObj = new Byte(dflt).byteValue();
  }

  
  public int storeFromString(String str){

    boolean b = false;
    int cntr=0;

    if (str == null)       return 0;

    StringTokenizer st = new StringTokenizer (str,"\t\n\r\u000b ");
    while (st.hasMoreTokens()){
    
      b = (st.nextToken().equals("1")) ? true : false;
      store(b);
      cntr++;
    }
    return cntr;
  }

  public int storeFromStream(java.io.DataInput ds, int numBits){

      byte b;
      int cntr;

      for (cntr = 0; cntr<numBits; ){
	      try {
	          b = ds.readByte();
  	        storebyte(b);
            cntr=cntr + 8;
  	      } catch (IOException e){ return cntr; }
      }

      return cntr;

  }

  public void storebyte (byte b){
  
    byte [] curInt;

    if ((data.size() == 0) || (rem == blockSize * 8)){
      curInt = new byte[blockSize];
      data.addElement(curInt);
      rem=0;
    }
    else curInt = (byte[])data.lastElement();

    // rem counts bits, so a whole byte fills the next 8 of them
    curInt[rem / 8]=b;
    rem = rem + 8;

  }

  public void store (boolean b) {

    byte[] curInt;

    if ((data.size() == 0) || (rem == blockSize * 8)){

      curInt = new byte[blockSize];
      data.addElement(curInt);
      rem=0;
    }
    else curInt = (byte[])data.lastElement();

    // set the bit

    if (b){
      curInt[(int)(rem / 8)] |= (int)1<<(rem % 8);
    }
    rem++;
  }

  public byte getBit (int index) {

    int bit;
    byte twoBit;
    byte [] b;
    int bloc = index/8;
    
    if ((bloc/blockSize) >= data.size())  return defaultObj;
    b = ((byte[])data.elementAt(bloc/blockSize));
    bit = index % 8;
    twoBit = (byte)((byte)(b[bloc%blockSize] >> bit));
    if ((twoBit & 1) == 1)    return (byte)1;
    else                      return (byte)0;
  }

  public byte[] getByteArray(int start, int end){

    byte barr[];
    int i;

    barr = new byte[end-start];

    for (i=start; i<end; i++)
      barr[i-start] = getBit(i);

    return barr;
  }
  
  public char[] getCharArray (int start, int end) {
    char [] charArr;
    int i;

    charArr = new char[end-start];
    for (i=start; i<end; i++)
      charArr[i-start] = (getBit(i)==0)?'0':'1';

    return charArr;
  }

  public short[] getShortArray (int start, int end) {

    short sarr[];
    int i;

    sarr = new short[end-start];

    for (i=start; i<end; i++)
      sarr[i-start] = (short)getBit(i);

    return sarr;
  }

  public int[] getIntArray (int start, int end) {

    int iarr[];
    int i;

    iarr = new int[end-start];

    for (i=start; i<end; i++)
      iarr[i-start] = getBit(i);

    return iarr;
  }

  public long[] getLongArray (int start, int end) {

    long larr[];
    int i;

    larr = new long[end-start];

    for (i=start; i<end; i++)
      larr[i-start] = getBit(i);

    return larr;
  }
  
  public boolean[] getBooleanArray (int start, int end) {
    boolean [] boolArr;
    int i;

    boolArr = new boolean[end-start];
    for (i=start; i<end; i++)
      boolArr[i-start] = ((getBit(i)==0)?false:true); 
    
    return boolArr;
  }

  public float[] getFloatArray (int start, int end) {

    float farr[];
    int i;

    farr = new float[end-start];

    for (i=start; i<end; i++)
      farr[i-start] = (float)getBit(i);

    return farr;
  }

  public double[] getDoubleArray (int start, int end) {

    double darr[];
    int i;

    darr = new double[end-start];

    for (i=start; i<end; i++)
      darr[i-start] = (double)getBit(i);

    return darr;
  }

  public float[] getFloatComplexArray (int start, int end) {

    float carr[];
    int i;

    carr = new float[2*(end-start)];

    for (i=start; i<end; i++)
      {
	carr[2*(i-start)] = (float)getBit(i);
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
	carr[2*(i-start)] = (double)getBit(i);
	carr[2*(i-start)+1] = (double)0.0;
      }

    return carr;
  }

  public String[] getStringArray (int start, int end) {

    String carr[];
    int i;

    carr = new String[end-start];

    for (i=start; i<end; i++)
      carr[i-start] = String.valueOf((byte)getBit(i));

    return carr;
  }
}
