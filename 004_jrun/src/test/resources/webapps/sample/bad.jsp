<% int i = ; %>
