<%@ page contentType="text/plain" %>start <%@ include file="fragment.jspf" %> <jsp:include page="included.jsp" flush="true"><jsp:param name="who" value="param"/></jsp:include> end
