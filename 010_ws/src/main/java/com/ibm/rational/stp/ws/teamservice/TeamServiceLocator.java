/*
 * Creates CTeam stubs for the team service's Team port, either at the fixed default address or at
 * a given URL; each stub is tied to this service and named by TEAM_PORT.
 */
package com.ibm.rational.stp.ws.teamservice;

import com.ibm.rational.stp.ws.teamdefs.CTeam;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

/**
 * Creates the stubs that reach the team service's "Team" port.
 */
public class TeamServiceLocator extends org.apache.axis.client.Service implements TeamService
{
    /** The port whose handler chain the stubs run. */
    public static final QName TEAM_PORT = new QName("http://stp.rational.ibm.com/ws/teamservice", "Team");

    public String getTeamAddress()
    {
        return m_teamAddress;
    }

    public CTeam getTeam() throws ServiceException
    {
        try
        {
            return getTeam(new URL(m_teamAddress));
        }
        catch (MalformedURLException e)
        {
            // A malformed address string surfaces as a ServiceException.
            throw new ServiceException(e);
        }
    }

    public CTeam getTeam(URL portAddress) throws ServiceException
    {
        TeamBindingStub stub = new TeamBindingStub(portAddress, this);
        // createCall copies this port name onto every call, which selects the port's handler
        // chain.
        stub.setPortName(TEAM_PORT);
        return stub;
    }

    private final String m_teamAddress = "http://localhost:9080/TeamWeb/services/Team";
    private static final long serialVersionUID = 1L;
}
