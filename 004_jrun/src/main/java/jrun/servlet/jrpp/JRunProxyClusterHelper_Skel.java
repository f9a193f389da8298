/*
 * RMI skeleton that unpacks incoming calls to a JRunProxyClusterHelper. dispatch finds the
 * requested method in one of two ways: from a per-method hash when the caller passes a negative
 * index, or from the index itself after checking the interface hash. It then reads any arguments,
 * invokes the helper, and writes the return value to the call's result stream. The order of the
 * operations table defines the indices 0 to 12 that both paths must agree on.
 */
package jrun.servlet.jrpp;

import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class JRunProxyClusterHelper_Skel implements Skeleton {
    /**
     * Position n in this table is the operation selected by methodIndex n; getOperations exposes
     * the list in this order.
     */
    private static final Operation[] operations = {
        new Operation("java.lang.String getJrppHost()"),
        new Operation("java.lang.String getJrppPort()"),
        new Operation("java.util.ArrayList getPeers()"),
        new Operation("java.lang.String getRemoteHostIP()"),
        new Operation("java.lang.String getRemoteHostName()"),
        new Operation("java.lang.String getRemoteServerName()"),
        new Operation("int getSequence()"),
        new Operation("solberel.cluster.ServerInfo getServerInfo()"),
        new Operation("solberel.rmi.Invocation invoke(solberel.rmi.Invocation)"),
        new Operation("void killRemoteServer()"),
        new Operation("int numPeers()"),
        new Operation("void setSequence(int)"),
        new Operation("java.rmi.Remote toStub()")
    };
    
    /**
     * Checked against methodHash when the caller dispatches by index; any other value means the
     * caller was built for a different interface.
     */
    private static final long interfaceHash = 3449182223797054118L;
    
    public void dispatch(Remote remoteObj, RemoteCall remoteCall,
			 int methodIndex, long methodHash)
	throws Exception
    {
	// A negative index means hash-based dispatch. Each known method hash maps to its entry's index
	// in operations; for example, the setSequence hash yields 11.
	if (methodIndex < 0) {
	    if (methodHash == 4223263971087880983L) {
		methodIndex = 0;
	    } else if (methodHash == -5424024423417169680L) {
		methodIndex = 1;
	    } else if (methodHash == -8790763571676905126L) {
		methodIndex = 2;
	    } else if (methodHash == -9037869108964932374L) {
		methodIndex = 3;
	    } else if (methodHash == -1148839637478716581L) {
		methodIndex = 4;
	    } else if (methodHash == 9038091486255654629L) {
		methodIndex = 5;
	    } else if (methodHash == -3819285974001555130L) {
		methodIndex = 6;
	    } else if (methodHash == 1659500068726469587L) {
		methodIndex = 7;
	    } else if (methodHash == 5198076187567123511L) {
		methodIndex = 8;
	    } else if (methodHash == -8423288583314632874L) {
		methodIndex = 9;
	    } else if (methodHash == 6736565850047604099L) {
		methodIndex = 10;
	    } else if (methodHash == -882894178338932970L) {
		methodIndex = 11;
	    } else if (methodHash == -2304636231455611435L) {
		methodIndex = 12;
	    } else {
		// An unknown hash means the requested method is not one of these thirteen operations.
		throw new UnmarshalException("invalid method hash");
	    }
	} else {
	    // When an explicit index is given, the hash argument must carry the interface hash
	    // instead.
	    if (methodHash != interfaceHash)
		throw new SkeletonMismatchException("interface hash mismatch");
	}
	// The cast throws ClassCastException if the exported object is not a JRunProxyClusterHelper.
	JRunProxyClusterHelper server = (JRunProxyClusterHelper) remoteObj;
	switch (methodIndex) {
        case 0: /* getJrppHost() */ {
            // There are no arguments to read, so the input stream is released before the helper is
            // called.
            remoteCall.releaseInputStream();
            String $result =  server.getJrppHost();
	    try {
		java.io.ObjectOutput out =
		    remoteCall.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling " +
						    "return", e);
	    }
            break;
        }
    
        case 1: /* getJrppPort() */ {
            remoteCall.releaseInputStream();
            String $result =  server.getJrppPort();
	    try {
		java.io.ObjectOutput out =
		    remoteCall.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling " +
						    "return", e);
	    }
            break;
        }
    
        case 2: /* getPeers() */ {
            remoteCall.releaseInputStream();
            // The whole peer list is written in a single writeObject call.
            java.util.ArrayList $result =  server.getPeers();
	    try {
		java.io.ObjectOutput out =
		    remoteCall.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling " +
						    "return", e);
	    }
            break;
        }
    
        case 3: /* getRemoteHostIP() */ {
            remoteCall.releaseInputStream();
            String $result =  server.getRemoteHostIP();
	    try {
		java.io.ObjectOutput out =
		    remoteCall.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling " +
						    "return", e);
	    }
            break;
        }
    
        case 4: /* getRemoteHostName() */ {
            remoteCall.releaseInputStream();
            String $result =  server.getRemoteHostName();
	    try {
		java.io.ObjectOutput out =
		    remoteCall.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling " +
						    "return", e);
	    }
            break;
        }
    
        case 5: /* getRemoteServerName() */ {
            remoteCall.releaseInputStream();
            String $result =  server.getRemoteServerName();
	    try {
		java.io.ObjectOutput out =
		    remoteCall.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling " +
						    "return", e);
	    }
            break;
        }
    
        case 6: /* getSequence() */ {
            remoteCall.releaseInputStream();
            // An int result is written with writeInt rather than writeObject.
            int $result =  server.getSequence();
	    try {
		java.io.ObjectOutput out =
		    remoteCall.getResultStream(true);
		out.writeInt($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling " +
						    "return", e);
	    }
            break;
        }
    
        case 7: /* getServerInfo() */ {
            remoteCall.releaseInputStream();
            solberel.cluster.ServerInfo $result =  server.getServerInfo();
	    try {
		java.io.ObjectOutput out =
		    remoteCall.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling " +
						    "return", e);
	    }
            break;
        }
    
        case 8: /* invoke(solberel.rmi.Invocation) */ {
            // Arguments are read before the helper runs. The finally block releases the input
            // stream whether or not reading succeeds.
            solberel.rmi.Invocation $param_Invocation_1;
	    try {
		java.io.ObjectInput in = remoteCall.getInputStream();
		$param_Invocation_1 = (solberel.rmi.Invocation) in.readObject();
	    } catch (java.io.IOException e) {
		// Both I/O failures and unknown classes while reading are reported as UnmarshalException.
		throw new java.rmi.UnmarshalException(
					    "error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException(
					    "error unmarshalling arguments", e);
	    } finally {
		remoteCall.releaseInputStream();
	    }
            solberel.rmi.Invocation $result =  server.invoke($param_Invocation_1);
	    try {
		java.io.ObjectOutput out =
		    remoteCall.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling " +
						    "return", e);
	    }
            break;
        }
    
        case 9: /* killRemoteServer() */ {
            remoteCall.releaseInputStream();
            server.killRemoteServer();
	    try {
		// A void method still opens the result stream, so the caller gets a normal return with no
		// value.
		java.io.ObjectOutput out =
		    remoteCall.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling " +
						    "return", e);
	    }
            break;
        }
    
        case 10: /* numPeers() */ {
            remoteCall.releaseInputStream();
            int $result =  server.numPeers();
	    try {
		java.io.ObjectOutput out =
		    remoteCall.getResultStream(true);
		out.writeInt($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling " +
						    "return", e);
	    }
            break;
        }
    
        case 11: /* setSequence(int) */ {
            int $param_int_1;
	    try {
		java.io.ObjectInput in = remoteCall.getInputStream();
		// The int argument is read as a primitive with readInt.
		$param_int_1 = in.readInt();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException(
					    "error unmarshalling arguments", e);
	    } finally {
		remoteCall.releaseInputStream();
	    }
            // Exceptions thrown by the helper propagate out of dispatch unwrapped.
            server.setSequence($param_int_1);
	    try {
		java.io.ObjectOutput out =
		    remoteCall.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling " +
						    "return", e);
	    }
            break;
        }
    
        case 12: /* toStub() */ {
            remoteCall.releaseInputStream();
            // Returns the helper's own stub as a Remote.
            java.rmi.Remote $result =  server.toStub();
	    try {
		java.io.ObjectOutput out =
		    remoteCall.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling " +
						    "return", e);
	    }
            break;
        }
    
	// Reached only when a caller passes an index above 12 together with a matching interface hash.
	default:
	    throw new UnmarshalException("invalid method number");
	}
    }
    
    public Operation[] getOperations() {
	// A copy is returned, so reordering the result cannot change the shared table.
	return (Operation[]) operations.clone();
    }	
}
