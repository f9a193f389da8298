package lanvatec;

import java.io.ByteArrayInputStream;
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

/**
 * Standalone client that builds a SOAP request with a zip attachment, sends it with Axis and
 * prints the response envelope and attachment ids.
 */
public class ClientAXIS {

	public static void main(String[] args) throws Exception {
		
		try {

			
		MessageFactory mf = MessageFactory.newInstance();
			    
		SOAPMessage richiestaSOAP = mf.createMessage();
		
		SOAPMessage rispostaSOAP = mf.createMessage();

		SOAPPart sp = richiestaSOAP.getSOAPPart();
		
		SOAPEnvelope sEnvRichiesta = (SOAPEnvelope) sp.getEnvelope();
		
		SOAPHeader sHeader  = sEnvRichiesta.getHeader();
		
        SOAPBody sBody = (sp.getEnvelope().getBody());
        
        // creo l'allegato
        
        AttachmentPart attachment = (AttachmentPart) richiestaSOAP.createAttachmentPart();
		// The href attribute of 'content' below refers to this id as "cid:" + id; both literals
		// have to change together.
		attachment.setContentId("F3DF4EB23A34F588C75ED583A39E9751");
		
		byte[] allegato = getBytesFromFile(new File("prova.zip"));
		// The whole file is held in memory before sending, so its size is bounded by what a byte
		// array can hold.
		attachment.setContent(new ByteArrayInputStream(allegato),"application/zip");
		
		// aggiungo l'allegato alla richiesta soap
		
		richiestaSOAP.addAttachmentPart(attachment);
		
        //aggiungo elemento root 'allDatiContesto' al body
        
        SOAPBodyElement sbe = 
        	sBody.addBodyElement(sEnvRichiesta.createName("allDatiContesto" , "",    "http://webservices.csp.eng.it"));
        
        SOAPElement se0 = null;
     
        //aggiungo il figlio di 'allDatiContesto'
        
        se0 = sbe.addChildElement("inMessage","","");
        // From here se0 refers to 'credenziali', so the three fields below become its children,
        // not children of 'inMessage'.
        se0 = se0.addChildElement("credenziali");
        se0.addChildElement("idAmministrazione").addTextNode("idAmministrazione");
        se0.addChildElement("idSistema").addTextNode("12345");
        se0.addChildElement("password").addTextNode("password");
           
        //aggiungo il figlio 'content'
        
        SOAPElement se2 = null;
        se2 = sbe.addChildElement("content","","");
        // The href value is "cid:" + the content id set on the attachment, so the body points to
        // the part carrying prova.zip; change both together.
        se2 = se2.addAttribute((sEnvRichiesta.createName("href","","")),"cid:F3DF4EB23A34F588C75ED583A39E9751");
         
		//salvo i cambiamenti        
		
        richiestaSOAP.saveChanges();
        
 		//Messaggio SOAP inviato dalla card
		System.out.println("*** getEnvelope******************************************");
		System.out.println(richiestaSOAP.getSOAPPart().getEnvelope().toString());
		System.out.println("*********************************************************");
			
		//Se il messaggio SOAP contiene allegati, lo segnala
		
		if (richiestaSOAP.countAttachments()>0){
			System.out.println("***  attachment aggiunto con successo!*********************");

		}
			    
		// effettiva emissione della richiesta alla card

		String ENDPOINT= System.getProperty("lanvatec.endpoint", "https://127.0.0.1:8443/pdds/services/PortaDelegataFinanzeTipologie1Service");
		Call call = new Call(ENDPOINT);
		// No XML declaration is written before the envelope in the outgoing message.
		call.setProperty("sendXMLDeclaration", new Boolean(false));
		call.setProperty("axis.transport.version", HTTPConstants.HEADER_PROTOCOL_V11);
		// Turns off the mustUnderstand check, so a response header flagged mustUnderstand does not
		// fail the call.
		call.setProperty("call.CheckMustUnderstand", false);
		// indico il nome del metodo cui affidare la richiesta
		call.setOperationName("esegui");				
		call.setReturnClass(SOAPMessage.class);

		// effettiva chiamata
		call.invoke((Message) richiestaSOAP);

		//recupero risposta
			rispostaSOAP = (SOAPMessage) call.getResponseMessage();
		

		//Elaborazione del messaggio SOAP di risposta
    	SOAPPart spRisp = rispostaSOAP.getSOAPPart();
		SOAPEnvelope sEnvRisp = (SOAPEnvelope)spRisp.getEnvelope();
		SOAPHeader sHeaderRisp  = sEnvRisp.getHeader();
		SOAPBody sBodyRisp = (spRisp.getEnvelope().getBody());
	    
	    
	    //header e body della risposta come testo
	    		
		String header =sHeaderRisp.toString();
		String corpo =sBodyRisp.toString();	 
			
		System.out.println("*** getEnvelopeRisposta**********************************");
		System.out.println(rispostaSOAP.getSOAPPart().getEnvelope().toString());
		System.out.println("*********************************************************");
		
		// The iterator is fetched again on the next line, so this check only guards against a null
		// return.
		if (rispostaSOAP.getAttachments() != null) 
		{
			Iterator i = rispostaSOAP.getAttachments();

			for (; i.hasNext();) 
			{
				AttachmentPart value = (AttachmentPart) i.next(); 		
						
				String id = value.getContentId();
				
				System.out.println("*** getContentId***************************************" );
				System.out.println (id+"\n");
				System.out.println("*******************************************************" );

			}
		}
		}
		catch (Exception ex) {
        	// All failures, including a missing prova.zip or a failed call, end here with only a
        	// stack trace.
        	ex.printStackTrace();
		}

	}

    public static byte[] getBytesFromFile(File file) throws IOException {
        InputStream is = new FileInputStream(file);
        
        long length = file.length();
        



        // The cast truncates sizes above Integer.MAX_VALUE, which gives a wrong or negative array
        // length.
        byte[] bytes = new byte[(int)length];
        
        // Read in the bytes
        int offset = 0;
        int numRead = 0;
        // read may return fewer bytes than asked, so the loop keeps going until the array is full
        // or read returns -1 at end of stream.
        while (offset < bytes.length
               && (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
            offset += numRead;
        }
        
        // Ensure all the bytes have been read in
        if (offset < bytes.length) {
            // Reached when the stream ends before file.length() bytes, for example when the file
            // shrank after its length was read.
            throw new IOException("Impossibile leggere il file: " + file.getName());
        }
        
        // Close the input stream and return bytes
        is.close();
        return bytes;
    }	
}
