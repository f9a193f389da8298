<%@ page contentType="text/html; charset=UTF-8" import="com.elbelio.truenorth.HiCommand.Base.frame.*, com.elbelio.truenorth.HiCommand.Base.Common.HTMLEscape" %>
<html lang="<%= request.getAttribute("hcmdsLang") %>"><head><title>Report area</title></head><body>
<h1>Report area</h1><p><%= HTMLEscape.escape(String.valueOf(request.getAttribute(FrameConsts.RO_APP_NAME))) %></p>
</body></html>
