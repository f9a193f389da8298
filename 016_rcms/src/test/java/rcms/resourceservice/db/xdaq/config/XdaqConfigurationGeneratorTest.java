/*
 * Tests XdaqConfigurationGenerator on the sample group: the XML it writes for all executives and
 * per executive, the moving of a clashing end point port, and the refusal of TIDs set on only some
 * applications.
 */
package rcms.resourceservice.db.xdaq.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import rcms.resourceservice.db.Group;
import rcms.resourceservice.db.resource.xdaq.XdaqApplicationResource;
import rcms.resourceservice.db.resource.xdaq.XdaqExecutiveResource;
import rcms.test.SampleRS;

class XdaqConfigurationGeneratorTest {

	@Test
	void xmlOfExecutivesApplicationsAndConnections() throws Exception {
		XdaqConfigurationGenerator gen = new XdaqConfigurationGenerator(SampleRS.group());
		assertEquals(2, gen.getNumExecutives());
		// Each check looks for an exact XML fragment, so attribute order, quoting and the space
		// before "/>" all matter.
		String all = gen.getXmlAllConfiguration();
		assertTrue(all.contains("<xc:Context url=\"http://ru-1.cms:1972\">"), all);
		assertTrue(all.contains("<xc:Endpoint hostname=\"ru-1.fbnet\" network=\"i2o\" port=\"40000\" protocol=\"atcp\" service=\"i2o\" />"), all);
		assertTrue(all.contains("<xc:Application class=\"evb::RU\" id=\"11\" instance=\"0\" network=\"local\">"), all);
		assertTrue(all.contains("<xc:Unicast class=\"evb::BU\" network=\"i2o\" />"), all);
		assertTrue(all.contains("<i2o:target class=\"evb::BU\" instance=\"0\" tid=\""), all);
		assertTrue(all.contains("<xc:Module>/opt/xdaq/lib/libevb.so</xc:Module>"), all);
		assertTrue(all.contains("<maxEvents xsi:type=\"xsd:unsignedInt\">100</maxEvents>"), all);
		assertTrue(all.contains("soapenc:arrayType=\"xsd:ur-type[2]\""), all);
		// The PSX application has no children, so its element is self-closing.
		assertTrue(all.contains("<xc:Application class=\"psx::Server\" id=\"50\" instance=\"0\" network=\"local\" />"), all);

		String ru = gen.getXmlForExecutive(gen.getExecutiveAt(0));
		// the RU's own context first, then the BU's context for addressing it
		assertTrue(ru.indexOf("http://ru-1.cms:1972") < ru.indexOf("http://bu-1.cms:1972"), ru);
		// Yields one XML text per executive.
		assertEquals(2, gen.getXmlForEachExecutive().size());
	}

	@Test
	void clashingEndpointPortsAreMoved() throws Exception {
		Group g = SampleRS.group();
		XdaqExecutiveResource second = SampleRS.executive("ru-1.cms", "second RU executive");
		SampleRS.application(second, "evb::EVM", 13);
		g.getChildGroupAt(0).addChildResource(second);
		// Building the generator changes the resources passed in: the second executive on the same
		// host must end up with end point port 40001 instead of a clash.
		new XdaqConfigurationGenerator(g);
		assertEquals("40001", second.getConfigEndpoints().get(0).getPortNumber());
	}

	@Test
	void partlyAssignedTIDsAreRefused() throws Exception {
		Group g = SampleRS.group();
		((XdaqApplicationResource) g.getChildGroupAt(0).getChildResourceAt(1)).setTID(200);
		assertThrows(XdaqConfigurationGeneratorException.class, () -> new XdaqConfigurationGenerator(g));
	}
}
