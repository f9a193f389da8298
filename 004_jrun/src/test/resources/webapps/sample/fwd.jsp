<%@ page contentType="text/plain" %>this text is dropped<jsp:forward page="/page.jsp?x=forwarded"/>never
