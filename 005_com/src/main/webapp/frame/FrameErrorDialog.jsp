<%@ page contentType="text/html; charset=UTF-8" import="com.elbelio.truenorth.HiCommand.Base.frame.*, com.elbelio.truenorth.HiCommand.Base.Common.HTMLEscape" %>
<html lang="<%= request.getAttribute("hcmdsLang") %>"><head><title>Error</title></head><body>
<p><%= HTMLEscape.escape(String.valueOf(request.getParameter(FrameErrorConsts.RP_FRAME_MSG_ID))) %>
<%= HTMLEscape.escape(String.valueOf(request.getParameter(FrameErrorConsts.RP_FRAME_MSG))) %></p>
</body></html>
