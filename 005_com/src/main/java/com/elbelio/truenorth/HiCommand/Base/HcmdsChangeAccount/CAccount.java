/*
 * Holds the program name, user ID and password that HcmdsChangeAccountArgument fills from the
 * command line; all three start empty rather than null.
 */
package com.elbelio.truenorth.HiCommand.Base.HcmdsChangeAccount;

public class CAccount {
	private String CAusername = "";
	private String CApasswd = "";
	private String CAppname = "";
public String getCAusername() {
	return CAusername;
}
public void setCAusername(String uname) {
	this.CAusername = uname;
}
public String getCApasswd() {
	return CApasswd;
}
public void setCApasswd(String pass) {
	this.CApasswd = pass;
}
public String getCAppname() {
	return CAppname;
}
public void setCAppname(String ppn) {
	this.CAppname = ppn;
}
}
