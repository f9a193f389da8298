/*
 * Prepares HiRDB setup input for the database setup tool. setMergeValue merges per-application
 * parameter maps into the system, unit and server sections of a value map. It reads merge rules
 * with hcmdssetPrmMap, takes the application order from getPPOrder, and combines each value
 * through mergeVal, which hands off to prmAdd or prmMax. Other methods write a parameter section,
 * build rdarea create, expand and remove statements in temp files, and copy text files without
 * their blank lines. The only shared state is the static logger.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsdbsetup;

import com.elbelio.truenorth.HiCommand.Base.Common.HBaseLineReader;
import com.elbelio.truenorth.HiCommand.Base.Common.HBaseTextTool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

public class hcmdssetFile {

	protected static final String className = "hcmdssetFile";
	static hcmdsDBSetupLogger _cdbLog 	= new hcmdsDBSetupLogger(className);
	protected static final String HCMDSKEY = "HiCommand";
	/**
	 * Writes the section named by sectionName as text: first every parameter line, then every data
	 * line, each ending with the platform line separator. A section name missing from fileMap
	 * gives a null hcmdshdbFile, so the call throws. The method always returns null.
	 */
	public static String setDBfile(HashMap fileMap ,String outputPath,String sectionName) throws FileNotFoundException, IOException{

		_cdbLog.putStart("execute", "KAPM06301-I");

		try{
			StringBuffer outStr = new StringBuffer();
			String newItem = null;
			String lineSep=System.getProperty("line.separator");
			hcmdshdbFile hmap = (hcmdshdbFile)fileMap.get(sectionName);
			ArrayList parmlist = hmap.getparmlist();
			for(int i = 0 ;i<parmlist.size(); i++){
				// Only the ServerParameter section rewrites lines. There, a line starting "set
				// pd_process_count" gets ",4" added, so "set pd_process_count 10" becomes "set
				// pd_process_count 10,4".
				if (!sectionName.equals("ServerParameter")){
					outStr.append((String)parmlist.get(i));
				} else {
					if (((String)parmlist.get(i)).startsWith("set pd_process_count")){
						newItem=((String)parmlist.get(i))+",4";
						outStr.append(newItem);
					} else {
						outStr.append((String)parmlist.get(i));
					}
				}
				outStr.append(lineSep);
			}
			ArrayList datalist = hmap.getdatalist();
			for (int i = 0 ;i<datalist.size() ;i++){
				outStr.append((String)datalist.get(i));
				outStr.append(lineSep);
			}
			hcmdscheckpoint.outFile(outputPath,outStr);
		} finally {
			_cdbLog.putEnd("execute", "KAPM06302-I");
		}
		return null;
	}
	/**
	 * Returns valMap with its three section maps changed in place, or null if any step throws. A
	 * null or empty ppvec returns valMap untouched. Applications are merged in the order file's
	 * sequence, and any application whose name is not listed there is skipped.
	 */
	public static HashMap setMergeValue(String hicmdLocation, Vector ppvec, HashMap valMap,String defaultOrder) {

		_cdbLog.putStart("setMergeValue", "KAPM06301-I");

		HashMap map = null;
		HashMap syspp = null;
		HashMap tempFile = null;
		Vector ppsysvec = new Vector();
		Vector Bmertge = new Vector();
		String temp = null;
		HashMap propertyMap= new HashMap();
		HashMap unitMap= new HashMap();
		HashMap serverMap= new HashMap();

		try {
			if (ppvec != null && !ppvec.isEmpty()) {
				propertyMap = hcmdssetPrmMap(hicmdLocation +"/conf/hcmdsdbsetup.properties");
				// When the order file is absent, the order is just defaultOrder. A null result
				// from getPPOrder makes elements() throw, and the catch below turns that into a
				// null return.
				Enumeration ppenum = getPPOrder(hicmdLocation +"/conf/hcmdsdbsetOrder.ini",defaultOrder).elements();
				while (ppenum.hasMoreElements()) {
					temp = (String) ppenum.nextElement();
					Enumeration vecenum = ppvec.elements();
					while (vecenum.hasMoreElements()) {
						HashMap map2 = (HashMap) vecenum.nextElement();
						String pptemp = (String) map2.get("APPLICATION");

						if (temp != null && pptemp != null) {
							if (temp.equals(pptemp)) {
								Bmertge.add(map2);
								// Only the first map with a matching APPLICATION is taken for each
								// order entry. An order entry that appears twice adds the same map
								// twice.
								break ;
							}
						}
					}
				}

				// These maps are updated in place. If valMap lacks one of them, the put below
				// throws and the method returns null.
				tempFile = (HashMap) valMap.get("SystemParameter");
				unitMap = (HashMap) valMap.get("UnitParameter");
				serverMap = (HashMap) valMap.get("ServerParameter");
				Enumeration appEnum = Bmertge.elements();
				while (appEnum.hasMoreElements()) {
					map = (HashMap) appEnum.nextElement();
					syspp = (HashMap) map.get("SystemParameter");

					String newValue =  null;
					String info ="SystemParameter";

					if (syspp != null && !syspp.isEmpty()) {
						for (Iterator i = syspp.keySet().iterator(); i.hasNext();) {
							Object obj = i.next();
							 // The file-name entries describe the application's own files, not
							 // values to merge.
							 if (!obj.equals("SYS_FILE_NAME")&& !obj.equals("SYSTEMPARAM_NAME") ) {
								 temp = (String) tempFile.get(obj);
								 newValue = (String) syspp.get(obj);
								 // Keys with an Add or Max rule combine with the value already
								 // there; for example, Add with "10" and "5" stores "15". Keys
								 // without a rule take the application's value, so the last
								 // application in order wins.
								 tempFile.put(obj, mergeVal(propertyMap, (String) obj, temp, newValue));
							}
						}
					}

					info = "UnitParameter";
					syspp = (HashMap) map.get(info);
					if (syspp != null && !syspp.isEmpty()) {
						for (Iterator i = syspp.keySet().iterator(); i.hasNext();) {
							Object obj = i.next();
							 if (!obj.equals("SYS_FILE_NAME")&& !obj.equals("SYSTEMPARAM_NAME") ) {
								 temp = (String) unitMap.get(obj);
								 newValue = (String) syspp.get(obj);
								 unitMap.put(obj, mergeVal(propertyMap, (String) obj, temp, newValue));
							}
						}
					}

					info = "ServerParameter";
					syspp = (HashMap) map.get(info);
					if (syspp != null && !syspp.isEmpty()) {
						for (Iterator i = syspp.keySet().iterator(); i.hasNext();) {
							Object obj = i.next();
							 if (!obj.equals("SYS_FILE_NAME")&& !obj.equals("SYSTEMPARAM_NAME") ) {
								 temp = (String) serverMap.get(obj);
								 newValue = (String) syspp.get(obj);
								 serverMap.put(obj, mergeVal(propertyMap, (String) obj, temp, newValue));
							}
						}
					}
				}
				return valMap;
			} else {
				return valMap;
			}
		} catch (Exception ee) {
			_cdbLog.getMessageWithID("KAPM06312-E");
			_cdbLog.putException("setMergeValue", "KAPM06312-E", ee);
			return null;
		} finally {
			_cdbLog.putEnd("setMergeValue", "KAPM06302-I");
		}
	}
	/**
	 * Builds a map from a UTF-8 key=value file, skipping a BOM; each key is the text before the
	 * first '=' and maps to the rest of the line. A later duplicate key overwrites an earlier one,
	 * and spaces around '=' stay part of the key and value.
	 */
	public static HashMap hcmdssetPrmMap(String path) throws FileNotFoundException, SecurityException, IOException{

		_cdbLog.putStart("hcmdssetPrmMap", "KAPM06301-I");

		BufferedReader br =null;
		InputStream st = null;
		InputStreamReader sr = null;

		HashMap maxpRM=null;
		try{
			File file = new File(path);
			StringTokenizer strtok= null;
			maxpRM=new HashMap();
			st = HBaseTextTool.skipBom(new FileInputStream(file));
			sr = new InputStreamReader(st ,"UTF-8");
			br = new HBaseLineReader(sr);
			String temp=null;
			while (( temp = br.readLine()) != null) {
				if (temp != null && !temp.equals("")) {
					// A line with no '=' makes the second nextToken throw, so that line is
					// silently ignored.
					try{
						strtok = new StringTokenizer(temp);
						while (strtok.hasMoreTokens()){
							String h1= strtok.nextToken("=");
							if(h1!=null &&!h1.equals("")){
								// Once the delimiter becomes "\n", the token starts at the '='
								// itself. For "MAXUSERS=Add" the token is "=Add", and substring(1)
								// leaves "Add".
								maxpRM.put(h1,strtok.nextToken("\n").substring(1));
							}

						}
					}catch(Exception e){

					}
				}
			}
			return maxpRM;
		}finally{
			try{
				if(br!=null) {
					br.close();
					br=null;
				}
			}catch(IOException e){}
			_cdbLog.putEnd("hcmdssetPrmMap", "KAPM06302-I");
		}
	}
	// prmmap maps a parameter name to its merge rule ("Add" or "Max")
	public static String mergeVal(HashMap prmmap ,String instr ,String avistr ,String envstr) {
		_cdbLog.putStart("mergeVal", "KAPM06301-I");
		String avistr1=null;
		try{
			avistr1=null;

			if (!prmmap.containsKey(instr)){

				return envstr;
			}
			String mergeType = (String) prmmap.get(instr);
			if (mergeType == null||mergeType.equals("")){
				return envstr;
			}

			if(mergeType.equals("Add")){
				avistr1=prmAdd(avistr, envstr);
				return avistr1;
							}

			if(mergeType.equals("Max")){
				avistr1=prmMax(avistr, envstr);
				return avistr1 ;
			}
			return envstr;
		} catch (Exception ex) {
        	_cdbLog.getMessageWithID("KAPM06312-E");
     		_cdbLog.putException("mergeVal", "KAPM06312-E", ex);
			return null;
		} finally {
			_cdbLog.putEnd("mergeVal", "KAPM06302-I");
			}
	}
	/**
	 * Compares the two values as ints and returns the larger string unchanged; on a tie it returns
	 * a. If one value is null the other is returned, and if both are null the result is null. A
	 * non-numeric value throws NumberFormatException to the caller.
	 */
	public static String prmMax(String a, String b){
_cdbLog.putStart("prmMax", "KAPM06301-I");

		try{
			if(a!=null && b!=null){
				if ((Integer.parseInt(b))>(Integer.parseInt(a))){
					return b;
				} else {
					return a;
				}
			} else if (a!=null) {
				return a;
			} else if (b!=null){
				return b;
			}
			return null;
		} finally {
			_cdbLog.putEnd("prmMax", "KAPM06302-I");
		}
	}
	/**
	 * Returns the int sum as a string, so "10" and "5" give "15". If one value is null the other
	 * is returned unchanged, and if both are null the result is null.
	 */
	public static String prmAdd(String a, String b){
		_cdbLog.putStart("prmAdd", "KAPM06301-I");

		String strS=null;
		int d=0;
		try{
			strS=null;
			d=0;

			if(a!=null && b!=null){

				d=Integer.parseInt(a)+Integer.parseInt(b);
				strS=Integer.toString(d);
				return strS;

			} else if (a!=null) {
				return a;
			} else if (b!=null){
				return b;
			}
			return null;
		} finally {
			_cdbLog.putEnd("prmAdd", "KAPM06302-I");
		}

	}
/**
 * Writes a "create rdarea" statement ending in ";" to tmpfile. e_t equal to "TRUE" selects a LOB
 * area, and any other value selects a user area. usedBy "HiCommandBase" adds the gbuf03 global
 * buffer line. The extension line appears only when d_h is non-empty. Any exception, including a
 * null e_t, is swallowed and no file is written.
 */
public static void createSysFile( String e_t,String d_t, String d_d,String d_f, String d_g,String d_h,String d_i,String d_j,String tmpfile,String usedBy) {
		 StringBuffer pageBuffer= new StringBuffer();
		_cdbLog.putStart("createSysFile", "KAPM06301-I");
		 try{
			 	pageBuffer.append("create rdarea " + d_t);
			 	pageBuffer.append(System.getProperty("line.separator"));
			 	if ( usedBy != null && usedBy.equals("HiCommandBase")){
			 		pageBuffer.append("  globalbuffer gbuf03");
				 	pageBuffer.append(System.getProperty("line.separator"));
				}
			   if (e_t.equals("TRUE")){
				   pageBuffer.append("  for LOB used by " + d_d);
			   }else{
				   pageBuffer.append("  for user used by " + d_d);
			   }
				pageBuffer.append(System.getProperty("line.separator"));
			 	pageBuffer.append("  page " + d_f + " characters");
		    	pageBuffer.append(System.getProperty("line.separator"));
		    	pageBuffer.append("  storage control segment " + d_g + " pages");
			    pageBuffer.append(System.getProperty("line.separator"));
				if(d_h!=null && !d_h.equals("")){
			 		pageBuffer.append("  extension use " + d_h + " segments");
			 		pageBuffer.append(System.getProperty("line.separator"));
		    	}
			    pageBuffer.append("  file name \"" + d_i + "\"") ;
			    pageBuffer.append(System.getProperty("line.separator"));
			 	pageBuffer.append("    initial " + d_j + " segments");
			    pageBuffer.append(System.getProperty("line.separator"));
			    pageBuffer.append(";");
			    pageBuffer.append(System.getProperty("line.separator"));
			    hcmdscheckpoint.outFile(tmpfile, pageBuffer);

		 }catch(Exception ea){
		 } finally {
				_cdbLog.putEnd("createSysFile", "KAPM06302-I");
			}
	 }
		/**
		 * Writes an "expand rdarea" statement with the same optional extension line, file name and
		 * initial segment lines as createSysFile. Exceptions are swallowed.
		 */
		public static void expandSysFile(String d_t, String d_i,String d_j,String d_h,String tmpfile) {
			StringBuffer pageBuffer= new StringBuffer();
			_cdbLog.putStart("expandSysFile", "KAPM06301-I");
			try{
			 	pageBuffer.append("expand rdarea " + d_t);
			 	pageBuffer.append(System.getProperty("line.separator"));
				if(d_h!=null && !d_h.equals("")){
			 		pageBuffer.append("  extension use " + d_h + " segments");
			 		pageBuffer.append(System.getProperty("line.separator"));
		    	}
			    pageBuffer.append("  file name \"" + d_i + "\"") ;
			    pageBuffer.append(System.getProperty("line.separator"));
			 	pageBuffer.append("    initial " + d_j + " segments");
			    pageBuffer.append(System.getProperty("line.separator"));
			    pageBuffer.append(";");
			    pageBuffer.append(System.getProperty("line.separator"));
			    hcmdscheckpoint.outFile(tmpfile, pageBuffer);

			 }catch(Exception ec){
			 } finally {
				 _cdbLog.putEnd("expandSysFile", "KAPM06302-I");
			}
		}
		/**
		 * Writes a two-line "remove rdarea" statement to tmpfile. Exceptions are swallowed.
		 */
		public static void removeSysFile(String d_r,String tmpfile) {
			 StringBuffer pageBuffer= new StringBuffer();
			_cdbLog.putStart("removeSysFile", "KAPM06301-I");
			try{
			 	pageBuffer.append("remove rdarea " + d_r);
			 	pageBuffer.append(System.getProperty("line.separator"));
				pageBuffer.append(";");
			    pageBuffer.append(System.getProperty("line.separator"));
			    hcmdscheckpoint.outFile(tmpfile, pageBuffer);

			}catch(Exception ed){
			 } finally {
				 _cdbLog.putEnd("removeSysFile", "KAPM06302-I");
			}
		}
		/**
		 * Returns true once any comma-separated field on any non-empty line equals "HiCommand"
		 * exactly, so "web,HiCommand" matches and " HiCommand" does not. A missing file returns
		 * false, while other read errors propagate.
		 */
		public static boolean hcmdsgetwebFile(String filename)
		throws SecurityException, IOException {
			_cdbLog.putStart("hcmdsgetwebFile", "KAPM06301-I");

			BufferedReader br =null;
			String tmptmp =null;
			try{
				File file = new File(filename);
				String tmp=null;
				InputStream st = null;
				InputStreamReader sr = null;

				st = HBaseTextTool.skipBom(new FileInputStream(file));
				sr = new InputStreamReader(st, "UTF-8");
				br = new HBaseLineReader(sr);

				while (( tmp = br.readLine()) != null) {
					if (tmp != null && !tmp.equals("")) {
						StringTokenizer strtok = new StringTokenizer(tmp);
						while (strtok.hasMoreTokens()){
							// Passing "," switches the tokenizer's delimiters for the rest of this
							// line.
							tmptmp=strtok.nextToken(",");
							if (tmptmp != null&& tmptmp.equals(HCMDSKEY)){
								return true;
							}
						}
					}
				}
				return false;
			}catch(FileNotFoundException e){
				return false;

			}finally{
				try{
					if(br!=null) {
						br.close();
						br=null;
					}
				}catch(IOException e){}
				_cdbLog.putEnd("hcmdsgetwebFile", "KAPM06302-I");
			}
		}
		/**
		 * Returns null for a missing key and for an empty value, so callers only need a null
		 * check.
		 */
		public static String hcmdsgetMap(HashMap map,String key)
		throws FileNotFoundException, SecurityException, IOException{

			_cdbLog.putStart("hcmdsgetMap", "KAPM06301-I");
			try{
				String value = null;
				try{
					value = (String)map.get(key);
				}catch(NoSuchElementException e){
					return null;
				}
				if(value==null||value.equals("")){
					return null;
				}
				return value;
			} finally {
				_cdbLog.putEnd("hcmdsgetMap", "KAPM06302-I");
			}
		}
		/**
		 * Copies inpath1 into outpath/outpath1, creating the directories first and dropping blank
		 * lines. If the target already exists it returns true without copying. Any exception
		 * returns false.
		 */
		public static boolean hcmdsFileCopy(String inpath1 ,String outpath ,String outpath1)  throws FileNotFoundException, SecurityException, IOException {

			_cdbLog.putStart("hcmdsFileCopy", "KAPM06301-I");

			BufferedReader br = null;
			String inline ="";
			StringBuffer buffer = new StringBuffer();
			try{

				File file1 = new File(inpath1);
				File file2 = new File(outpath);
				file2.mkdirs();
				File outFile = new File(file2 , outpath1);
				if (outFile.exists()){
					return true;
				}
				outFile.createNewFile();
				InputStream st = HBaseTextTool.skipBom(new FileInputStream(file1));
				InputStreamReader sr = new InputStreamReader(st ,"UTF-8");
				br = new HBaseLineReader(sr);
				while (( inline = br.readLine()) != null) {
					if(inline!= null &&!inline.equals("")){
						buffer.append(inline);
						buffer.append(System.getProperty("line.separator"));
					}
				}
				hcmdscheckpoint.outFile(file2 +"/"+outpath1,buffer);

				return true;
			}catch(Exception e){
				return false;
			}finally{
				try{
					if(br!=null) {
						br.close();
						br=null;
					}
				}catch(IOException e){}

				_cdbLog.putEnd("hcmdsFileCopy", "KAPM06302-I");
			}
		}
		/**
		 * Behaves like the three-argument hcmdsFileCopy, except that an existing target is
		 * rewritten instead of kept.
		 */
		public static boolean hcmdsFileUPdataCopy(String inpath1 ,String outpath ,String outpath1)  throws FileNotFoundException, SecurityException, IOException {

			_cdbLog.putStart("hcmdsFileCopy", "KAPM06301-I");

			BufferedReader br = null;
			String inline ="";
			StringBuffer buffer = new StringBuffer();
			try{

				File file1 = new File(inpath1);
				File file2 = new File(outpath);
				file2.mkdirs();
				File outFile = new File(file2 , outpath1);
				outFile.createNewFile();
				InputStream st = HBaseTextTool.skipBom(new FileInputStream(file1));
				InputStreamReader sr = new InputStreamReader(st ,"UTF-8");
				br = new HBaseLineReader(sr);
				while (( inline = br.readLine()) != null) {
					if(inline!= null &&!inline.equals("")){
						buffer.append(inline);
						buffer.append(System.getProperty("line.separator"));
					}
				}
				hcmdscheckpoint.outFile(file2 +"/"+outpath1,buffer);

				return true;
			}catch(Exception e){
				return false;
			}finally{
				try{
					if(br!=null) {
						br.close();
						br=null;
					}
				}catch(IOException e){}

				_cdbLog.putEnd("hcmdsFileCopy", "KAPM06302-I");
			}
		}
		/**
		 * Copies into outpath itself and creates no directories. An existing target returns true
		 * with no copy, and any exception returns false.
		 */
		public static boolean hcmdsFileCopy(String inpath, String outpath)  throws FileNotFoundException, SecurityException, IOException {

			_cdbLog.putStart("hcmdsFileCopy", "KAPM06301-I");

			BufferedReader br = null;
			String inline ="";
			StringBuffer buffer = new StringBuffer();
			try{

				File file = new File(inpath);
				File outFile = new File(outpath);
				if (outFile.exists()){
					return true;
				}
				outFile.createNewFile();
				InputStream st = HBaseTextTool.skipBom(new FileInputStream(file));
				InputStreamReader sr = new InputStreamReader(st ,"UTF-8");
				br = new HBaseLineReader(sr);
				while (( inline = br.readLine()) != null) {
					if(inline!= null &&!inline.equals("")){
						buffer.append(inline);
						buffer.append(System.getProperty("line.separator"));
					}
				}
				hcmdscheckpoint.outFile(outpath,buffer);

				return true;
			}catch(Exception e){
				return false;
			}finally{
				try{
					if(br!=null) {
						br.close();
						br=null;
					}
				}catch(IOException e){}
				_cdbLog.putEnd("hcmdsFileCopy", "KAPM06302-I");
			}
			}
		/**
		 * Returns the non-empty lines of the order file in file order. If the path is not an
		 * existing regular file, it returns a one-element Vector holding febpproparam. A read
		 * error returns null.
		 */
		public static Vector getPPOrder(String filename,String febpproparam){
			_cdbLog.putStart("getPPOrderVec", "KAPM06301-I");
			String linedata = "";
			BufferedReader br =null;
			try{
				File file = new File(filename);
				StringBuffer orderName = new StringBuffer();
				Vector ppOrderVector = null;
				ppOrderVector = new Vector();
				if (file.exists() && file.isFile()) {
					InputStream st = HBaseTextTool.skipBom(new FileInputStream(file));
					InputStreamReader sr = new InputStreamReader(st ,"UTF-8");
					br = new HBaseLineReader(sr);
					while (( linedata = br.readLine()) != null) {
						if (linedata != null && !linedata.equals("")) {
							ppOrderVector.add(linedata);
						}
					}
				} else {
					ppOrderVector.add(febpproparam);
				}
				return ppOrderVector;
			}catch (Exception e) {
				return null;
			}finally{
				try{
					if(br!=null){
						br.close();
						br=null;
					}
				}catch ( IOException e){}
				_cdbLog.putEnd("getPPOrderVec", "KAPM06302-I");
			}
		}
		/**
		 * Returns the first map in vec whose APPLICATION equals appname. It returns null when vec
		 * is null or empty, when nothing matches, or when an element is not a HashMap.
		 */
		public static HashMap getPPMap(String appname,Vector vec){
		_cdbLog.putStart("getPPMap", "KAPM06301-I");
			HashMap map = null;
			String pptemp = null;
			try{
				pptemp=null;
				if(vec ==null || vec.isEmpty()){
					return map;
				} else {
				Enumeration ppenum = vec.elements();
				while (ppenum.hasMoreElements()) {
				map = (HashMap)ppenum.nextElement();
				pptemp = (String)map.get("APPLICATION");
				if(pptemp !=null && appname != null){
					if(appname.equals(pptemp)){
						return map;
					}
				}
			}
			}
			} catch (Exception e) {

			} finally {
				 _cdbLog.putEnd("getPPMap", "KAPM06302-I");
			}
			return null;
		}
}
