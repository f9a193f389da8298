package rcms.utilities.hwcfg.gui.fb.design;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import rcms.test.Gui;
import rcms.test.SampleHwcfg;
import rcms.utilities.hwcfg.eq.FED;

class FedBuilderDesignPanelTest {

	@Test
	void drawsFRLInputsZoomsAndSelectsFEDs() throws Exception {
		FedBuilderDesignPanel panel = new FedBuilderDesignPanel();
		JFrame frame = new JFrame("FED builder design");
		SwingUtilities.invokeAndWait(() -> {
			frame.getContentPane().add(panel);
			frame.setSize(1300, 560);
			frame.setVisible(true);
			panel.displayFEDBuilder(SampleHwcfg.equipmentSetUnchecked());
		});
		Map<Rectangle2D, FED> inputs = Gui.field(panel, "inputShapes");
		Gui.waitFor(() -> inputs.size() == 3, "the FED inputs drawn");
		TreeSet<Integer> srcIds = new TreeSet<Integer>();
		Rectangle2D ecal = null;
		for (Map.Entry<Rectangle2D, FED> e : inputs.entrySet()) {
			srcIds.add(e.getValue().getSrcId());
			if (e.getValue().getSrcId() == 600) ecal = e.getKey();
		}
		assertEquals("[100, 101, 600]", srcIds.toString());
		Gui.screenshot(frame, "fed-builder-design");

		Rectangle2D r = ecal;
		SwingUtilities.invokeAndWait(() -> panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0,
				(int) r.getCenterX(), (int) r.getCenterY(), 0, false)));
		FED selected = Gui.field(panel, "fedSelected");
		assertEquals(600, selected.getSrcId());

		SwingUtilities.invokeAndWait(panel::zoomIn);
		assertEquals(1.1, (Double) Gui.field(panel, "scale"), 1e-9);
		SwingUtilities.invokeAndWait(frame::dispose);
	}
}
