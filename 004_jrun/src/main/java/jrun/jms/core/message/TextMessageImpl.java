/*
 * Keeps the body as one String that setText replaces while the body is writable, and passes it
 * through writeBody and readBody as a single object.
 */
package jrun.jms.core.message;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.jms.JMSException;
import javax.jms.TextMessage;

/** A message whose body is a String. */
public class TextMessageImpl extends MessageImpl implements TextMessage {

    private static final long serialVersionUID = 1L;

    private String text;

    public void setText(String text) throws JMSException {
        // Null is accepted and reads back as null.
        checkBodyWritable();
        this.text = text;
    }

    public String getText() {
        // Readable in both modes; unlike the stream body, there is no read-mode check.
        return text;
    }

    public void clearBody() throws JMSException {
        super.clearBody();
        text = null;
    }

    protected void writeBody(ObjectOutput out) throws IOException {
        out.writeObject(text);
    }

    protected void readBody(ObjectInput in) throws IOException, ClassNotFoundException {
        text = (String) in.readObject();
    }
}
