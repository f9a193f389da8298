<%@ page import="java.util.Date" contentType="text/plain" %><%!
  private int hits;
  String twice(String s) { return s + s; }
%><%-- a comment that does not show --%><% hits++; String x = request.getParameter("x"); %>page x=<%= x %> twice=<%= twice("ab") %> hits=<%= hits %> date=<%= new Date(0).getTime() %>
