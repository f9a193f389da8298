<%@ page contentType="text/plain" %>before<% if (true) throw new IllegalStateException("thrown on purpose"); %>
