/*
 * Logs what arrives with artifact events matching the topic pattern "object.item.Artifact.*", once
 * from an asynchronous handler and once from a synchronous one, both running as user "system". The
 * two handlers share nothing but the static logger. Each one logs the operation, project, user and
 * data classes, notes whether the token and shared key are present, and then logs the original and
 * updated objects.
 */
package com.galroto.ctf.events.custom.events;

import com.galroto.ce.soap60.webservices.cemain.ObjectSoapDO;
import com.galroto.ctf.events.Asynchronous;
import com.galroto.ctf.events.EventContext;
import com.galroto.ctf.events.EventListener;
import com.galroto.ctf.events.SoapVersion;
import com.galroto.ctf.events.Synchronous;
import com.vasoftware.sf.common.logger.Logger;

@com.galroto.ctf.events.EventListener(version= SoapVersion.SOAP_60)
public class Event2Listener {
	private static final Logger log = Logger.getLogger(Event2Listener.class);

    /**
     * Asynchronous variant; its body matches syncProcessEvent line for line apart from the first
     * log message.
     */
    @Asynchronous(topic = "object.item.Artifact.*", user = "system")
    public void asyncProcessEvent(EventContext context) throws Exception {
        log.info("Async process event");
        log.info("Operation: " + context.getEventOperation());
        log.info("ProjectId: " + context.getProjectId());
        log.info("UserName: " + context.getUsername());
        // Either the original or the updated data may be null (create or delete), so their
        // classes are only read when present.
        log.info("Original Data Class: " + (context.getOriginalData() != null ? context.getOriginalData().getClass().toString() : "null"));
        log.info("Updated Data Class: " + (context.getUpdatedData() != null ? context.getUpdatedData().getClass().toString() : "null"));
        // Only report whether the credentials are present, never their values
        log.info("One Time Token: " + (context.getOneTimeToken() != null ? "<present>" : "null"));
        log.info("Integrated App Shared Key: " + (context.getIntegratedAppSharedKey() != null ? "<present>" : "null"));

        // Casting null succeeds, but non-null data that is not an ObjectSoapDO throws
        // ClassCastException here, after the earlier lines have already been logged.
        ObjectSoapDO o = (ObjectSoapDO) context.getOriginalData();
        ObjectSoapDO u = (ObjectSoapDO) context.getUpdatedData();

        log.info("orig obj" + o);
        // The original object is checked before getId() is called because it may be null; the
        // updated object is never dereferenced, so string concatenation simply prints "null".
        log.info("orig id " + (o != null ? o.getId() : "null"));
        log.info("updated obj" + u);
    }

    /**
     * Synchronous variant; any change to the logging above should be mirrored here to keep both
     * outputs alike.
     */
    @Synchronous(topic = "object.item.Artifact.*", user = "system")
    public void syncProcessEvent(EventContext context) throws Exception {
        log.info("Sync process event");
        log.info("Operation: " + context.getEventOperation());
        log.info("ProjectId: " + context.getProjectId());
        log.info("UserName: " + context.getUsername());
        log.info("Original Data Class: " + (context.getOriginalData() != null ? context.getOriginalData().getClass().toString() : "null"));
        log.info("Updated Data Class: " + (context.getUpdatedData() != null ? context.getUpdatedData().getClass().toString() : "null"));
        // Only report whether the credentials are present, never their values
        log.info("One Time Token: " + (context.getOneTimeToken() != null ? "<present>" : "null"));
        log.info("Integrated App Shared Key: " + (context.getIntegratedAppSharedKey() != null ? "<present>" : "null"));


        // Same cast rule as the asynchronous handler: null passes, while another non-null type
        // throws.
        ObjectSoapDO o = (ObjectSoapDO) context.getOriginalData();
        ObjectSoapDO u = (ObjectSoapDO) context.getUpdatedData();

        log.info("orig obj" + o);
        log.info("orig id " + (o != null ? o.getId() : "null"));
        log.info("updated obj" + u);
    }
}
