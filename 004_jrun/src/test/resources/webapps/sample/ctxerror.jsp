<%@ page isErrorPage="true" contentType="text/plain" %>context: <%= pageContext.getException().getMessage() %>
