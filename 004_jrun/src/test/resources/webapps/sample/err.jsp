<%@ page errorPage="/error.jsp" contentType="text/plain" %>before<% if (true) throw new IllegalStateException("broken on purpose"); %>
