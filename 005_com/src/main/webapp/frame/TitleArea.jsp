<%@ page contentType="text/html; charset=UTF-8" import="com.elbelio.truenorth.HiCommand.Base.frame.*, com.elbelio.truenorth.HiCommand.Base.Common.HTMLEscape" %><%@ taglib uri="/hcmds" prefix="hcmds" %>
<html lang="<%= request.getAttribute("hcmdsLang") %>"><head><title>Title</title></head><body>
<div class="banner"><hcmds:banner/></div>
<h1><%= HTMLEscape.escape(String.valueOf(request.getParameter(ApplicationAreaConsts.RP_TITLENAME))) %></h1>
</body></html>
