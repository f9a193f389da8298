package com.galroto.ctf.events.custom.events;

import com.vasoftware.sf.common.logger.Logger;
import com.vasoftware.sf.events.EventHandler60;

public class ProjectCreationEventListener extends EventHandler60 {
	private static final Logger log = Logger.getLogger(ProjectCreationEventListener.class);
	
	/**
	 * Logs the event details and sends a notification; the updated data object must be non-null,
	 * while the original data may be null.
	 */
	public void processEvent() throws Exception {
		info("Type: " + getEventContext().getType());
		info("Operation: " + getEventContext().getOperation());
		info("ProjectId: " + getEventContext().getProjectId());
		info("Comment: " + getEventContext().getComment());
		info("UserName: " + getEventContext().getUsername());
		info("Original Data Class: "
				+ (getOriginalData() != null ? getOriginalData().getClass().toString() : "null"));
		info("Updated Data Class: "
				+ getUpdatedData().getClass().toString());
		// The last argument is passed as null; the mail is sent before the credential lines, so a
		// failure here skips them.
		sendEmail("Alex Sample", "alex@sample-net.example", 
				"Alex Sample",	"alex@sample-com.example",
				"Project Created",
				"Hi, Project created successfully", null);
		// Only report whether the credentials are present, never their values
		info("One Time Token: "
				+ (getOneTimeToken() != null ? "<present>" : "null"));
		info("Integrated App Shared Key: "
				+ (getIntegratedAppSharedKey() != null ? "<present>" : "null"));
	}
}
