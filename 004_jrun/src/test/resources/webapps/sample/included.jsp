<%@ page contentType="text/plain" %>[included who=<%= request.getParameter("who") %>]
