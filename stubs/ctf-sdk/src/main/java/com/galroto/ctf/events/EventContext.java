/* Stand-in for the collaboration server's SDK (not served): the event the server hands an annotated listener method. */
package com.galroto.ctf.events;

public final class EventContext {
    private final String eventOperation;
    private final String projectId;
    private final String username;
    private final Object originalData;
    private final Object updatedData;
    private final String oneTimeToken;
    private final String integratedAppSharedKey;

    public EventContext(String eventOperation, String projectId, String username, Object originalData,
                        Object updatedData, String oneTimeToken, String integratedAppSharedKey) {
        this.eventOperation = eventOperation;
        this.projectId = projectId;
        this.username = username;
        this.originalData = originalData;
        this.updatedData = updatedData;
        this.oneTimeToken = oneTimeToken;
        this.integratedAppSharedKey = integratedAppSharedKey;
    }

    public String getEventOperation() {
        return eventOperation;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getUsername() {
        return username;
    }

    public Object getOriginalData() {
        return originalData;
    }

    public Object getUpdatedData() {
        return updatedData;
    }

    public String getOneTimeToken() {
        return oneTimeToken;
    }

    public String getIntegratedAppSharedKey() {
        return integratedAppSharedKey;
    }
}
