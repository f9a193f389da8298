package rcms.utilities.hwcfg.gui.graphviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.icepdf.ri.common.SwingController;
import org.junit.jupiter.api.Test;

import rcms.stubs.dot2pdf.GraphvizConverter;
import rcms.test.Gui;
import rcms.test.SampleHwcfg;
import rcms.utilities.daqconfigurator.gui.daqconfigurator.DPSetBuilder;
import rcms.utilities.hwcfg.dp.DAQPartitionSet;
import rcms.utilities.hwcfg.fillertools.RoutingOptimizerFactory;

class DPSetGraphViewerTest {

	@Test
	void showsThePartitionGraphConvertedToPdf() throws Exception {
		GraphvizConverter converter = new GraphvizConverter(0);
		try {
			DAQPartitionSet dpset = new DPSetBuilder(SampleHwcfg.fedBuilderSet(SampleHwcfg.equipmentSet()))
					.build("rcms-host", 2, RoutingOptimizerFactory.Implementation.IN_ORDER, "ru", "bu", "fu");
			DPSetGraphViewer viewer = new DPSetGraphViewer();
			viewer.setConversionURLString(converter.getURL());
			SwingUtilities.invokeAndWait(() -> viewer.loadDPSet("/test/eq1/fb1/dp_built", dpset, DPSetGraphViewer.GraphType.LAYOUT_ROUTER));
			SwingController controller = Gui.field(viewer, "controller");
			Gui.waitFor(() -> controller.getDocument(), "the graph's PDF");
			assertEquals(1, controller.getDocument().getNumberOfPages());
			assertTrue(viewer.getTitle().endsWith("FB Layout Router"), viewer.getTitle());
			Gui.screenshot(viewer, "dpset-graph-viewer");
			SwingUtilities.invokeAndWait(viewer::dispose);
		} finally {
			converter.stop();
		}
	}
}
