<%@ page contentType="text/html; charset=UTF-8" import="com.elbelio.truenorth.HiCommand.Base.frame.*, com.elbelio.truenorth.HiCommand.Base.Common.HTMLEscape" %><%@ taglib uri="/hcmds" prefix="hcmds" %>
<html lang="<%= request.getAttribute("hcmdsLang") %>"><head><title>Object tree</title></head><body>
<hcmds:tree tree="<%= (TreeInterface) request.getAttribute(TreeViewConsts.RO_TREE) %>" actionURL="<%= TreeServletConsts.URL_SERVLET %>"
  toolTipOpen="<%= TreeViewConsts.RO_VALUE_OPEN %>" toolTipClose="<%= TreeViewConsts.RO_VALUE_CLOSE %>"/>
</body></html>
