/*
 * Remote contract that cluster peers call on each other: they fetch the proxy host and port as
 * strings, and read or push the cluster sequence number.
 */
package jrun.servlet.jrpp;

import java.rmi.RemoteException;

import solberel.cluster.ClusterableService;

public interface JRunProxyClusterHelperRemote extends ClusterableService {
  public String getJrppHost() throws RemoteException;
  public String getJrppPort() throws RemoteException;
  public void setSequence(int iSeq) throws RemoteException;
  public int getSequence() throws RemoteException;
}
