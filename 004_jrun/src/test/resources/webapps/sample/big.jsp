<% for (int i = 0; i < 500; i++) out.print("0123456789"); %>
