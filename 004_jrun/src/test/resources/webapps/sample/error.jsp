<%@ page isErrorPage="true" contentType="text/plain" %>error page: <%= exception.getMessage() %>
