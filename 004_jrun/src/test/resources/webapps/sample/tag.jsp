<%@ page contentType="text/plain" %><%@ taglib uri="/WEB-INF/sample.tld" prefix="s" %><s:repeat times="3">x<%= 2 %></s:repeat> <s:hello name='<%= request.getParameter("n") %>'/>
