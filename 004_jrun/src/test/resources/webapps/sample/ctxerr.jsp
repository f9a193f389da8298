<%@ page errorPage="/ctxerror.jsp" contentType="text/plain" %><% if (true) throw new IllegalStateException("for the context"); %>
