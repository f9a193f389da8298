<%@ page import="com.elbelio.truenorth.HiCommand.Base.frame.NavigationAreaConsts" %><%
    response.sendRedirect(NavigationAreaConsts.URL_CONTROLLER + (request.getQueryString() == null ? "" : "?" + request.getQueryString()));
%>
