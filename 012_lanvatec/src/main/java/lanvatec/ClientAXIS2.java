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
 * Same client as ClientAXIS, differing only in the endpoint the request is sent to.
 */
public class ClientAXIS2 {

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
		// The zip is read fully into memory and handed to the attachment as application/zip.
		attachment.setContent(new ByteArrayInputStream(allegato),"application/zip");
		
		// aggiungo l'allegato alla richiesta soap
		
		richiestaSOAP.addAttachmentPart(attachment);
		
        //aggiungo elemento root 'allDatiContesto' al body
        
        SOAPBodyElement sbe = 
        	sBody.addBodyElement(sEnvRichiesta.createName("allDatiContesto" , "",    "http://webservices.csp.eng.it"));
        
        SOAPElement se0 = null;
     
        //aggiungo il figlio di 'allDatiContesto'
        
        se0 = sbe.addChildElement("inMessage","","");
        // se0 now points to 'credenziali', which becomes the parent of the credential fields added
        // next.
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

		String ENDPOINT= System.getProperty("lanvatec.endpoint", "https://172.17.68.42:443/openspcoop/PA/MEF/IGRUE_COLLOQUIOSISTEMILOCALI_TIPOLOGIE_1");
		Call call = new Call(ENDPOINT);
		// The request is sent without a leading XML declaration.
		call.setProperty("sendXMLDeclaration", new Boolean(false));
		call.setProperty("axis.transport.version", HTTPConstants.HEADER_PROTOCOL_V11);
		// With this check off, mustUnderstand headers in the response are not rejected.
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
		
		// The loop below calls getAttachments again, and this test only rules out a null iterator.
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
        	// Any exception in building, sending or reading the response is only printed, and main
        	// still returns normally.
        	ex.printStackTrace();
		}

	}

    public static byte[] getBytesFromFile(File file) throws IOException {
        InputStream is = new FileInputStream(file);
        
        long length = file.length();
        



        // Files over Integer.MAX_VALUE bytes overflow in this cast and give a wrong array size.
        byte[] bytes = new byte[(int)length];
        
        // Read in the bytes
        int offset = 0;
        int numRead = 0;
        // A single read can return a partial block, so reading repeats until offset reaches the
        // length or the stream ends with -1.
        while (offset < bytes.length
               && (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
            offset += numRead;
        }
        
        // Ensure all the bytes have been read in
        if (offset < bytes.length) {
            // The stream ended early, so fewer bytes were read than the file length reported.
            throw new IOException("Impossibile leggere il file: " + file.getName());
        }
        
        // Close the input stream and return bytes
        is.close();
        return bytes;
    }	
}
