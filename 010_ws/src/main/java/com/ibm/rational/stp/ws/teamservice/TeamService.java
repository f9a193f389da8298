package com.ibm.rational.stp.ws.teamservice;

import com.ibm.rational.stp.ws.teamdefs.CTeam;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

/**
 * Get instance of a team service
 */
public interface TeamService extends Service
{
    /**
     * Retrieves a string representation of the server address.
     */
    String getTeamAddress();

    /**
     * Retrieves an ibmTeam skeleton to access web server.
     */
    CTeam getTeam() throws ServiceException;

    /**
     * Retrieves an ibmTeam skeleton to access web server.
     */
    CTeam getTeam(URL portAddress) throws ServiceException;
}
