package solberel.iiop;

import solberel.rmi.InvocationAlgorithm;

/** The choice of server for beans reached over IIOP: the ORB's reference decides. */
public class IIOPClusterAlgorithm extends InvocationAlgorithm {
}
