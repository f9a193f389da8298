/*
 * Builds resource-service objects in memory without saving them. executive makes an XDAQ executive
 * with an I2O endpoint derived from its host name. application creates an application with fixed
 * properties and attaches it to a given executive. group assembles a top function manager, a child
 * group with an EVB function manager, two executive/application pairs for RU and BU, a job control
 * and a virtual resource. It also adds config connections in both directions between the RU and BU
 * applications.
 */
package rcms.test;

import java.net.URI;
import java.net.URL;

import rcms.resourceservice.db.Group;
import rcms.resourceservice.db.resource.config.ConfigEndPoint;
import rcms.resourceservice.db.resource.config.ConfigProperty;
import rcms.resourceservice.db.resource.fm.FunctionManagerResource;
import rcms.resourceservice.db.resource.service.JobControlResource;
import rcms.resourceservice.db.resource.service.VirtualResource;
import rcms.resourceservice.db.resource.xdaq.XdaqApplicationResource;
import rcms.resourceservice.db.resource.xdaq.XdaqExecutiveResource;
import rcms.resourceservice.db.xdaq.config.XdaqConfigConnection;

import java.util.Arrays;

/**
 * A resource-service configuration: a top function manager (role DAQ) controlling a group with a
 * function manager, two executives (RU on ru-1, BU on bu-1) whose applications are connected over
 * I2O, a job control and a virtual resource.
 */
public class SampleRS {

	public static XdaqExecutiveResource executive(String host, String name) throws Exception {
		XdaqExecutiveResource ex = new XdaqExecutiveResource();
		ex.setName(name);
		// The executive always listens on port 1972 with application id 0 in its URI.
		ex.setURI(new URI("http://" + host + ":1972/urn:xdaq-application:lid=0"));
		ex.setQualifiedResourceType("rcms.fm.resource.qualifiedresource.XdaqExecutive");
		ex.setPathToExecutive("/opt/xdaq/bin/xdaq.exe");
		ex.setUnixUser("daqpro");
		// The endpoint host swaps ".cms" for ".fbnet"; for example, ru-1.cms gives ru-1.fbnet. A
		// host without ".cms" is used unchanged.
		ex.getConfigEndpoints().add(new ConfigEndPoint(host.replace(".cms", ".fbnet"), "i2o", "40000", "atcp", "i2o"));
		return ex;
	}

	/**
	 * Every application gets instance 0 and the name className plus "-0". Each also gets the same
	 * maxEvents property and a fedSourceIds array with two item children, 100 and 101. The
	 * application registers itself with ex, so the executive must exist first.
	 */
	public static XdaqApplicationResource application(XdaqExecutiveResource ex, String className, int lid) throws Exception {
		XdaqApplicationResource app = new XdaqApplicationResource();
		app.setName(className + "-0");
		app.setClassName(className);
		app.setInstance(0);
		app.setLid("" + lid);
		app.setModulePath("lib/libevb.so");
		app.setXdaqPath("/opt/xdaq");
		// The URI host comes from the executive, so the lid is the only part that differs between
		// applications of one executive.
		app.setURI(new URI("http://" + ex.getHostName() + ":1972/urn:xdaq-application:lid=" + lid));
		app.setQualifiedResourceType("rcms.fm.resource.qualifiedresource.XdaqApplication");
		app.addProperty(new ConfigProperty("maxEvents", "unsignedInt", "100"));
		ConfigProperty array = new ConfigProperty("fedSourceIds", "array", null);
		array.addChildProperty(new ConfigProperty("item", "unsignedInt", "100"));
		array.addChildProperty(new ConfigProperty("item", "unsignedInt", "101"));
		app.addProperty(array);
		ex.addApplication(app);
		return app;
	}

	public static Group group() throws Exception {
		FunctionManagerResource top = new FunctionManagerResource();
		top.setName("TopFM");
		top.setRole("DAQ");
		top.setClassName("rcms.fm.app.DAQFM");
		top.setURL(new URL("http://rcms-host:10000"));
		top.setSourceURL(new URL("http://rcms-host:10000/fm.jar"));
		top.setQualifiedResourceType("rcms.fm.resource.qualifiedresource.FunctionManager");
		Group g = new Group();
		g.setThisResource(top);

		FunctionManagerResource evbFM = new FunctionManagerResource(top);
		evbFM.setName("EVBFM");
		evbFM.setRole("EVB");
		Group evb = new Group();
		// The EVB group points back to top and is added to g both as a child group and as a child
		// resource.
		evb.setParentResource(top);
		evb.setThisResource(evbFM);
		g.addChildGroup(evb);
		g.addChildResource(evbFM);

		XdaqExecutiveResource ruEx = executive("ru-1.cms", "RU executive");
		XdaqApplicationResource ru = application(ruEx, "evb::RU", 11);
		XdaqExecutiveResource buEx = executive("bu-1.cms", "BU executive");
		XdaqApplicationResource bu = application(buEx, "evb::BU", 12);
		// The executives and applications belong to the EVB group, not to g.
		evb.addChildrenResources(Arrays.asList(ruEx, ru, buEx, bu));
		JobControlResource jc = new JobControlResource();
		jc.setName("JobControl");
		jc.setURI(new URI("http://ru-1.cms:9999/urn:xdaq-application:lid=10"));
		jc.setQualifiedResourceType("rcms.fm.resource.qualifiedresource.JobControl");
		evb.addChildResource(jc);

		VirtualResource psx = new VirtualResource();
		psx.setName("psx::Server");
		psx.setInstance(0);
		psx.setURI(new URI("http://psx-host:9923"));
		g.addVirtualResources(Arrays.asList(psx));
		// There is one connection in each direction, and each uses the first endpoint of its
		// executive, which is the only one executive adds.
		g.addConfigConnections(Arrays.asList(
				new XdaqConfigConnection(ru, ruEx.getConfigEndpoints().get(0), bu, buEx.getConfigEndpoints().get(0)),
				new XdaqConfigConnection(bu, buEx.getConfigEndpoints().get(0), ru, ruEx.getConfigEndpoints().get(0))));
		return g;
	}
}
