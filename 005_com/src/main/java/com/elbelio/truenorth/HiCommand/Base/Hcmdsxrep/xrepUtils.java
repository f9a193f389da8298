/*
 * Two static helpers for DOM documents: one writes a document to a file as XML, and the other
 * prints it through XREPDisplay's shared line buffer.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsxrep;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class xrepUtils {
	  public static void xmlDocumentToFile(Document document, String path) {
		    try {
		      OutputStream out =
		        new BufferedOutputStream(new FileOutputStream(path));
		      Transformer transformer =
		        TransformerFactory.newInstance().newTransformer();

		      // ファイルの文字コードを指定
		      transformer.setOutputProperty(OutputKeys.ENCODING, "Shift_JIS");

		      // The identity transform copies the DOM to the stream as XML, encoded in Shift_JIS
		      // as set above; any failure is only printed, not thrown.
		      transformer.transform(new DOMSource(document), new StreamResult(out));
		      out.flush();
		      out.close();
		    } catch (Exception e) {
		      e.printStackTrace();
		    }
		  }
	  public static void disp(Document document) {
		  try{
			  // init must come first, because it loads the log bundle and creates or clears the
			  // static buffer; createDisplay adds nothing while that buffer is null.
			  XREPDisplay.init();
			  XREPDisplay.createDisplay(document);
			  XREPDisplay.display();
		  }catch( Exception e ) {
			  e.printStackTrace();
		  }
	  }
}
