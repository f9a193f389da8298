/*
 * Builds the same SOAP request as ClientAXIS, with the same credentials and cid reference, and
 * sends it to a remote HTTPS endpoint through an Axis Call. It prints the request and response
 * envelopes and then only the content id of each response attachment, without reading its content.
 * getBytesFromFile is a separate helper that loads a whole file into a byte array. Any exception
 * in main is caught and its stack trace printed.
 */
package lanvatec;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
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

public class ClientAXIS2 {

	
	public static void main(String[] args) throws Exception {

		try{
			MessageFactory mf = MessageFactory.newInstance();
			SOAPMessage richiestaSOAP = mf.createMessage();	
			SOAPMessage rispostaSOAP = mf.createMessage();
			
			SOAPPart sp = richiestaSOAP.getSOAPPart();
			// The cast to the Axis envelope type succeeds only under the Axis SAAJ implementation.
			SOAPEnvelope sEnvRichiesta = (SOAPEnvelope)sp.getEnvelope();
			SOAPHeader sHeader = sEnvRichiesta.getHeader();			
			SOAPBody sBody = sp.getEnvelope().getBody();
			SOAPBodyElement sbe = sBody.addBodyElement(sEnvRichiesta.createName("allDatiContesto", "", "http://webservices.csp.eng.it"));
			
			SOAPElement se0 = null;
			// The credential fields nest at allDatiContesto/inMessage/credenziali, with inMessage
			// given an empty prefix and namespace.
			se0 = sbe.addChildElement("inMessage","","").addChildElement("credenziali");
			se0.addChildElement("idAmministrazione").addTextNode("idAmministrazione");
			se0.addChildElement("idSistema").addTextNode("12345");
			se0.addChildElement("password").addTextNode("password");
			SOAPElement se2 = null;
			se2 = sbe.addChildElement("content","","");
			// The href takes a cid: reference, which names an attachment part by its MIME
			// Content-ID.
			se2.addAttribute(sEnvRichiesta.createName("href", "", ""), "cid:F3DF4EB23A34F588C75ED583A39E9751");
			// saveChanges must follow the last edit so the message structure and headers match
			// before printing and sending.
			richiestaSOAP.saveChanges();
			System.out.println("*** getEnvelope******************************************");
			System.out.println(richiestaSOAP.getSOAPPart().getEnvelope().toString());
			System.out.println("*********************************************************");
			if(richiestaSOAP.countAttachments()>0)
				System.out.println("***  attachment aggiunto con successo!*********************");

					
			org.apache.axis.client.Call call = new org.apache.axis.client.Call("https://ministeroeconomiafinanze.spcoop.gov.it/openspcoop/PA/MEF/IGRUE_COLLOQUIOSISTEMILOCALI_TIPOLOGIE_1");
			call.setProperty("sendXMLDeclaration", new Boolean(false));
			call.setProperty("axis.transport.version", HTTPConstants.HEADER_PROTOCOL_V11);
			// Omits the XML declaration, uses HTTP/1.1, and disables mustUnderstand checks on the
			// response headers.
			call.setProperty("call.CheckMustUnderstand", false);
							
			call.setOperationName("esegui");

			call.setReturnClass(SOAPMessage.class);

			// invoke sends the prebuilt message as is; getResponseMessage then returns the reply.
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
				    // Only the id is taken, so the attachment streams are never opened here.
				    String id = value.getContentId();

				    System.out.println("*** getContentId***************************************");
				    System.out.println(new StringBuilder(String.valueOf(id)).append("\n").toString());
				    System.out.println("*******************************************************");

				}
			}
			

		} catch (Exception ex){
			ex.printStackTrace();
		}
			
	}


	
	/**
	 * Allocates file.length() bytes and keeps reading until the array is full or read returns -1,
	 * since a single read may fill only part of it; a zero-length file returns an empty array
	 * without reading.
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
			// Thrown when the stream ends before the array fills, such as when the file shrinks
			// after its length was taken.
			throw new IOException("Impossibile leggere il file: "+file.getName());
		}
	
		// Close the input stream and return bytes
		is.close();
		return bytes;
	}


}
