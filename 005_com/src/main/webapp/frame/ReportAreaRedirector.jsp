<%@ page import="com.elbelio.truenorth.HiCommand.Base.frame.ReportAreaConsts" %><%
    response.sendRedirect(ReportAreaConsts.URL_CONTROLLER + (request.getQueryString() == null ? "" : "?" + request.getQueryString()));
%>
