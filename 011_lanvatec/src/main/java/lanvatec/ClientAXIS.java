/*
 * Builds a SOAP request by hand with SAAJ, sends it through an Axis Call to a local HTTPS
 * endpoint, and prints the request envelope, the response envelope and, for each response
 * attachment, its content id, content type and text. The request body holds an allDatiContesto
 * element whose inMessage/credenziali children carry three fixed credential values, followed by a
 * content element that points at an attachment by cid reference. main turns each attachment stream
 * into one string through read. getBytesFromFile is a separate helper that loads a whole file into
 * a byte array.
 */
package lanvatec;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPBodyElement;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

import org.apache.axis.Message;
import org.apache.axis.attachments.AttachmentPart;
import org.apache.axis.client.Call;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.transport.http.HTTPConstants;

public class ClientAXIS {

	
	
	public static void main(String[] args) throws Exception {

		try{
			MessageFactory mf = MessageFactory.newInstance();
			SOAPMessage richiestaSOAP = mf.createMessage();	
			SOAPMessage rispostaSOAP = mf.createMessage();
			
			SOAPPart sp = richiestaSOAP.getSOAPPart();
			// The envelope is cast to the Axis envelope type, which works only when the SAAJ
			// implementation in use is Axis; otherwise the ClassCastException lands in the catch
			// below.
			SOAPEnvelope sEnvRichiesta = (SOAPEnvelope)sp.getEnvelope();
			SOAPHeader sHeader = sEnvRichiesta.getHeader();			
			SOAPBody sBody = sp.getEnvelope().getBody();
			SOAPBodyElement sbe = sBody.addBodyElement(sEnvRichiesta.createName("allDatiContesto", "", "http://webservices.csp.eng.it"));
			SOAPElement se0 = null;
			// inMessage gets an empty prefix and namespace, and credenziali nests under it, so the
			// three fields end up at allDatiContesto/inMessage/credenziali.
			se0 = sbe.addChildElement("inMessage","","").addChildElement("credenziali");
			se0.addChildElement("idAmministrazione").addTextNode("idAmministrazione");
			se0.addChildElement("idSistema").addTextNode("12345");
			se0.addChildElement("password").addTextNode("password");
			SOAPElement se2 = null;
			se2 = sbe.addChildElement("content","","");
			// content is a sibling of inMessage; its href uses the cid: scheme, which refers to
			// the MIME Content-ID of an attachment part.
			se2.addAttribute(sEnvRichiesta.createName("href", "", ""), "cid:F3DF4EB23A34F588C75ED583A39E9751");
			// saveChanges comes after every edit so the message's structure and MIME headers
			// reflect them before it is printed and sent.
			richiestaSOAP.saveChanges();
			System.out.println("*** getEnvelope******************************************");
			System.out.println(richiestaSOAP.getSOAPPart().getEnvelope().toString());
			System.out.println("*********************************************************");
			if(richiestaSOAP.countAttachments()>0)
				System.out.println("***  attachment aggiunto con successo!*********************");

			org.apache.axis.client.Call call = new org.apache.axis.client.Call("https://127.0.0.1:8443/pdds/services/PortaDelegataFinanzeTipologie1Service");
			// Omits the XML declaration, sends over HTTP/1.1, and turns off mustUnderstand checks
			// so headers flagged that way do not fail the call.
			call.setProperty("sendXMLDeclaration", new Boolean(false));
			call.setProperty("axis.transport.version", HTTPConstants.HEADER_PROTOCOL_V11);
			call.setProperty("call.CheckMustUnderstand", false);
				
			call.setOperationName("esegui");
			
			call.setReturnClass(SOAPMessage.class);

			// The cast to the Axis Message type again requires Axis as the SAAJ implementation;
			// after invoke returns, getResponseMessage holds the reply.
			call.invoke((Message)richiestaSOAP);
			rispostaSOAP = (SOAPMessage)call.getResponseMessage();
			

			SOAPPart spRisp = rispostaSOAP.getSOAPPart();
			SOAPEnvelope sEnvRisp = (SOAPEnvelope)spRisp.getEnvelope();
			SOAPHeader sHeaderRisp = sEnvRisp.getHeader();			
			SOAPBody sBodyRisp = spRisp.getEnvelope().getBody();
			String risp = sHeaderRisp.toString();
			risp = sBodyRisp.toString();														
		
			System.out.println("*** getEnvelopeRisposta**********************************");
			System.out.println(rispostaSOAP.getSOAPPart().getEnvelope().toString());
			System.out.println("*********************************************************");

		
			
			if(rispostaSOAP.getAttachments() != null){				
				Iterator i = rispostaSOAP.getAttachments();
				while(i.hasNext()) {
				    AttachmentPart value = (AttachmentPart)i.next();
				    String id = value.getContentId();
				    String type = value.getContentType();
				    // Each content is cast to InputStream, so a part whose content is another type
				    // throws and ends the loop through the catch.
				    InputStream c = (InputStream)value.getContent();
				    System.out.println("*** getContentId***************************************");
				    System.out.println(new StringBuilder(String.valueOf(id)).append("\n").toString());
				    System.out.println("*******************************************************");
				    System.out.println("*** getContentType***************************************");				    
				    System.out.println(new StringBuilder(String.valueOf(type)).append("\n").toString());
				    System.out.println("*******************************************************");
				    System.out.println("*** getContent***************************************");				    
				    // read consumes and closes the stream, so each attachment's content can be
				    // printed only once.
				    System.out.println(new StringBuilder(String.valueOf(read (c))).append("\n").toString());				    
				    System.out.println("*******************************************************");
					 
				}
			}
			

		} catch (Exception ex){
			ex.printStackTrace();
		}
			
	}


	
	
	/**
	 * Joins every line with its line terminator dropped, so "a\nb\n" gives "ab"; it decodes with
	 * the platform default charset and returns "" for an empty stream.
	 */
	private static String read (InputStream in)
		    throws IOException
		{
			StringBuilder sb = new StringBuilder();
		    BufferedReader r = new BufferedReader(new InputStreamReader(in));
		    for (String line = r.readLine(); line != null; line = r.readLine()) {
		    	sb.append(line);
		    }
		    in.close();
		    return sb.toString();
		}


	/**
	 * Sizes the array from file.length() and loops because one read may return fewer bytes than
	 * asked; for example, a 10-byte file read as 6 then 4 leaves offset at 10 and ends the loop.
	 */
	public static byte[] getBytesFromFile(File file) throws IOException {
		InputStream is = new FileInputStream(file);
	
		// Get the size of the file
		long length = file.length();
	
		// Create the byte array to hold the data
		byte[] bytes = new byte[(int)length];
	
		// Read in the bytes
		int offset = 0;
		int numRead = 0;
		while (offset < bytes.length
				&& (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
			offset += numRead;
		}
	
		// Ensure all the bytes have been read in
		if (offset < bytes.length) {
			// Reached when read returns -1 before the array is full, that is, when the file held
			// fewer bytes than its reported length.
			throw new IOException("Impossibile leggere il file: "+file.getName());
		}
	
		// Close the input stream and return bytes
		is.close();
		return bytes;
	}


}
