package com.elbelio.truenorth.HiCommand.Base.User;

import java.io.IOException;
import java.util.Properties;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The user service of the server (USUserServiceRemote.SERVLET): reads a request document
 * (USXmlParser), runs its command on USUserServiceLocal, or on the security configuration for the
 * configuration commands, and answers with the result or the error code of the exception.
 */
public class USUserServiceServlet extends HttpServlet {

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String command = "";
        USDataObject result = new USDataObject();
        String[] error = null;
        try {
            USDataObject data = new USXmlParser().execute(request.getInputStream());
            command = data.getCommand();
            int code = Integer.parseInt(command);
            HcmdsSecurityConfiguration config = data.getConfiguration();
            Properties props = new Properties();
            if (code == USUserService.GET_CONFIGURATION) {
                result.setConfiguration(USSecurityConfigurationLocal.read());
            } else if (code == USUserService.SET_LOCK_USERS) {
                props.setProperty("account.lock.num", String.valueOf(config.getLockNumber()));
            } else if (code == USUserService.SET_SESSION_TIME) {
                props.setProperty("session.time.out.num", String.valueOf(config.getSessionTimeout()));
            } else if (code == USUserService.SET_PASSWORD_CONFIG) {
                props.setProperty("password.min.length", String.valueOf(config.getPasswordMinLength()));
                props.setProperty("password.min.uppercase", String.valueOf(config.getPasswordMinUppercase()));
                props.setProperty("password.min.lowercase", String.valueOf(config.getPasswordMinLowercase()));
                props.setProperty("password.min.numeric", String.valueOf(config.getPasswordMinNumeric()));
                props.setProperty("password.min.symbol", String.valueOf(config.getPasswordMinSymbol()));
                props.setProperty("password.check.userID", String.valueOf(!config.allowPasswordEqualseUserId()));
            } else {
                result = USUserServiceLocal.getInstance().execute(code, data);
            }
            if (!props.isEmpty()) {
                new USSecurityConfigurationLocal().write(props);
            }
        } catch (HcmdsAuthenticationException e) {
            error = new String[] {USUserServiceRemote.ERR_AUTHENTICATION, e.getMessage()};
        } catch (HcmdsNotFoundException e) {
            error = new String[] {USUserServiceRemote.ERR_NOT_FOUND, e.getMessage()};
        } catch (HcmdsAlreadyExistException e) {
            error = new String[] {USUserServiceRemote.ERR_ALREADY_EXIST, e.getMessage()};
        } catch (HbaseRepositoryUnavailableException e) {
            error = new String[] {USUserServiceRemote.ERR_REPOSITORY, e.getMessage()};
        } catch (HcmdsIOException e) {
            error = new String[] {USUserServiceRemote.ERR_IO, e.getMessage()};
        } catch (Exception e) {
            error = new String[] {USUserServiceRemote.ERR_OTHER, e.toString()};
        }
        response.setContentType("text/xml; charset=UTF-8");
        response.getOutputStream().write(USUserServiceRemote.toXml(USUserServiceRemote.VERSION, command,
            error == null ? USUserServiceRemote.STATUS_OK : USUserServiceRemote.STATUS_ERROR, error, result)
            .getBytes("UTF-8"));
    }
}
