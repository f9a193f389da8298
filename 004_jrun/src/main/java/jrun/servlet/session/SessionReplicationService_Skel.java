/*
 * Server-side RMI skeleton for SessionReplicationService. dispatch turns an incoming remote call
 * into a method index, reads that method's arguments from the call's input stream, calls the
 * method on the target object, and writes any return value to the result stream. getOperations
 * exposes the operation descriptors, and their array order matches the indices used in dispatch.
 * The interface hash is checked only when the caller sends an operation number; calls that
 * identify the method by its own hash skip that check.
 */
package jrun.servlet.session;

public final class SessionReplicationService_Skel implements java.rmi.server.Skeleton {

	public SessionReplicationService_Skel() {
	}

	public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall theCall,
			int opnum, long hash)
			throws java.lang.Exception {
		int methodNumber;
		// A non-negative opnum is used directly as the index. A negative opnum means the caller
		// sent a per-method hash instead, which is matched here against the eleven known hashes;
		// an unknown hash yields -1. Example: opnum -1 with the hash listed sixth gives index 5,
		// which routes to invoke.
		methodNumber = opnum >= 0 ? opnum :
			hash == -8790763571676905126L ? 0 :
			hash == -9037869108964932374L ? 1 :
			hash == -1148839637478716581L ? 2 :
			hash == 9038091486255654629L ? 3 :
			hash == 1659500068726469587L ? 4 :
			hash == 5198076187567123511L ? 5 :
			hash == -8423288583314632874L ? 6 :
			hash == 6736565850047604099L ? 7 :
			hash == -5331885862573013792L ? 8 :
			hash == -2932127706579413429L ? 9 :
			hash == -2304636231455611435L ? 10 :
			-1;
		// Hash-based calls fail only on an unknown hash. Number-based calls must carry the
		// matching interfaceHash, so a caller built against a different interface is rejected
		// before any argument is read.
		if (opnum < 0) {
			if (methodNumber < 0) {
				throw new java.rmi.UnmarshalException("invalid method hash");
			}
		} else if (hash != interfaceHash) {
			throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
		}

		// If obj is not a SessionReplicationService, the cast throws ClassCastException before any
		// method runs.
		SessionReplicationService server = (SessionReplicationService) obj;
		switch (methodNumber) {
		case 0:
			{
				// No-argument methods release the input stream before the call.
				// getResultStream(true) marks the reply as a normal return rather than an
				// exception.
				theCall.releaseInputStream();
				java.util.ArrayList $result = server.getPeers();
				try {
					java.io.ObjectOutput out = theCall.getResultStream(true);
					out.writeObject($result);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}

		case 1:
			{
				theCall.releaseInputStream();
				java.lang.String $result = server.getRemoteHostIP();
				try {
					java.io.ObjectOutput out = theCall.getResultStream(true);
					out.writeObject($result);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}

		case 2:
			{
				theCall.releaseInputStream();
				java.lang.String $result = server.getRemoteHostName();
				try {
					java.io.ObjectOutput out = theCall.getResultStream(true);
					out.writeObject($result);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}

		case 3:
			{
				theCall.releaseInputStream();
				java.lang.String $result = server.getRemoteServerName();
				try {
					java.io.ObjectOutput out = theCall.getResultStream(true);
					out.writeObject($result);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}

		case 4:
			{
				theCall.releaseInputStream();
				solberel.cluster.ServerInfo $result = server.getServerInfo();
				try {
					java.io.ObjectOutput out = theCall.getResultStream(true);
					out.writeObject($result);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}

		case 5:
			{
				// Methods with arguments read them in declared order. The finally block releases
				// the input stream whether or not reading succeeded.
				solberel.rmi.Invocation $param_solberel_rmi_Invocation_1;
				try {
					java.io.ObjectInput in = theCall.getInputStream();
					$param_solberel_rmi_Invocation_1 = (solberel.rmi.Invocation) in.readObject();
				} catch (java.io.IOException e) {
					// Only read failures become UnmarshalException; an exception thrown by the
					// server method itself propagates out of dispatch.
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
				} finally {
					theCall.releaseInputStream();
				}
				solberel.rmi.Invocation $result = server.invoke($param_solberel_rmi_Invocation_1);
				try {
					java.io.ObjectOutput out = theCall.getResultStream(true);
					out.writeObject($result);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}

		case 6:
			{
				theCall.releaseInputStream();
				server.killRemoteServer();
				try {
					// The void method still opens the result stream, so the caller gets a
					// normal-return reply with no value written.
					java.io.ObjectOutput out = theCall.getResultStream(true);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}

		case 7:
			{
				theCall.releaseInputStream();
				int $result = server.numPeers();
				try {
					java.io.ObjectOutput out = theCall.getResultStream(true);
					// The int is written as a primitive with writeInt rather than as an object.
					out.writeInt($result);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}

		case 8:
			{
				java.lang.String $param_String_1;
				java.lang.String $param_String_2;
				try {
					java.io.ObjectInput in = theCall.getInputStream();
					// Both strings are read in parameter order, so a caller that writes them in a
					// different order would swap the arguments.
					$param_String_1 = (java.lang.String) in.readObject();
					$param_String_2 = (java.lang.String) in.readObject();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
				} finally {
					theCall.releaseInputStream();
				}
				java.util.Collection $result = server.recoverSessions($param_String_1, $param_String_2);
				try {
					java.io.ObjectOutput out = theCall.getResultStream(true);
					out.writeObject($result);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}

		case 9:
			{
				java.rmi.MarshalledObject $param_MarshalledObject_1;
				java.lang.String $param_String_2;
				try {
					java.io.ObjectInput in = theCall.getInputStream();
					// The MarshalledObject is passed to replicate as received. This skeleton does
					// not unwrap its contents.
					$param_MarshalledObject_1 = (java.rmi.MarshalledObject) in.readObject();
					$param_String_2 = (java.lang.String) in.readObject();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
				} finally {
					theCall.releaseInputStream();
				}
				server.replicate($param_MarshalledObject_1, $param_String_2);
				try {
					java.io.ObjectOutput out = theCall.getResultStream(true);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}

		case 10:
			{
				theCall.releaseInputStream();
				java.rmi.Remote $result = server.toStub();
				try {
					java.io.ObjectOutput out = theCall.getResultStream(true);
					out.writeObject($result);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}

		default:
			// Reached only when a caller supplies an opnum above 10; an unknown hash has already
			// been rejected.
			throw new java.rmi.UnmarshalException("invalid method number");
		}
	}

	public java.rmi.server.Operation[] getOperations() {
		// A clone is returned, so callers cannot alter the shared static array.
		return ((java.rmi.server.Operation[]) operations.clone());
	}

	/**
	 * Entry i describes the method that dispatch runs for case i. Reordering this array breaks
	 * that mapping.
	 */
	private static final java.rmi.server.Operation[] operations = {
			new java.rmi.server.Operation("java.util.ArrayList getPeers()"),
			new java.rmi.server.Operation("java.lang.String getRemoteHostIP()"),
			new java.rmi.server.Operation("java.lang.String getRemoteHostName()"),
			new java.rmi.server.Operation("java.lang.String getRemoteServerName()"),
			new java.rmi.server.Operation("solberel.cluster.ServerInfo getServerInfo()"),
			new java.rmi.server.Operation("solberel.rmi.Invocation invoke(solberel.rmi.Invocation)"),
			new java.rmi.server.Operation("void killRemoteServer()"),
			new java.rmi.server.Operation("int numPeers()"),
			new java.rmi.server.Operation("java.util.Collection recoverSessions(java.lang.String, java.lang.String)"),
			new java.rmi.server.Operation("void replicate(java.rmi.MarshalledObject, java.lang.String)"),
			new java.rmi.server.Operation("java.rmi.Remote toStub()")
	};

	/**
	 * Compared against the hash carried by number-based calls in dispatch.
	 */
	private static final long interfaceHash = -2096865492291821633L;

}
