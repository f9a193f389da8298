<%@ page import="java.util.*" contentType="text/plain" %><% List l = new ArrayList(); l.add("x"); %>list=<%= l %> year=<%= new Date(0).getYear() %>
