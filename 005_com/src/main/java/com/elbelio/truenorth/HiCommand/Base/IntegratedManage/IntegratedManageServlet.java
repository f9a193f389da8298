package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.SAXParserFactory;

/**
 * The integrated-management servlet (/HiCommand/frame/IntegratedManage): reads the Request that
 * ServerRequest's subclasses post (RequestParser), answers Connect with the protocol version and
 * runs Upload, Delete and Print through AuthDataResponseManager, which logs in the request's token;
 * the answer is ServerReponse's Response with the result code.
 */
public class IntegratedManageServlet extends HttpServlet {

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        ServerReponse reply = new ServerReponse();
        byte[] answer;
        try {
            RequestParser parser = new RequestParser();
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // The request is validated against its DTD, while external general entities stay off.
            factory.setValidating(true);
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.newSAXParser().parse(request.getInputStream(), parser);
            // Connect only asks for the protocol version and logs nobody in.
            if (ProtocolConsts.EVENT_CONNECT.equals(parser.getEvent())) {
                answer = reply.getProtocol(ProtocolConsts.MAXVERSION);
            } else {
                answer = reply.getResponse(new AuthDataResponseManager().execute(parser.getRequest()), parser.getEvent());
            }
        } catch (Exception e) {
            // Any failure, parsing or login, is answered as 255 with no event.
            answer = reply.getResponse(new AuthDataResponse(AuthDataResponse.RTN_FAILED_255), null);
        }
        response.setContentType("text/xml; charset=UTF-8");
        response.getOutputStream().write(answer);
    }
}
