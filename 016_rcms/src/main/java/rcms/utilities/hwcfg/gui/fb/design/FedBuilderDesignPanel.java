package rcms.utilities.hwcfg.gui.fb.design;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import rcms.utilities.hwcfg.eq.EquipmentSet;
import rcms.utilities.hwcfg.eq.FED;
import rcms.utilities.hwcfg.eq.FRL;

/**
 * A panel that contains the FED Builder party configuration. It draws myrinet
 * switches and input connections on the panel.
 */
public class FedBuilderDesignPanel extends JPanel {

    private static final long serialVersionUID = -2036066810240747560L;

    /** Scale of the panel. */
    private double scale = 1.0;
    
    /** Translate X */
    private double translateX = 0.0;

    /** Translate Y */
    private double translateY = 0.0;

    /** Myrinet Switch Height. */
    static int SWITCH_HEIGHT = 500;

    /** Myrinet Switch Width. */
    static int SWITCH_WIDTH = 400;

    /** Myrinet Switch Interval X */
    static int SWITCH_INTERVAL_X = 20;
    
    /** Myrinet Switch Interval Y */
    static int SWITCH_INTERVAL_Y = 150;

    /** Line Card Height. */
    static int LINECARD_HEIGHT = (int) (SWITCH_HEIGHT * 0.7);

    /** Line Card Width. */
    static int LINECARD_WIDTH = 10;

    /** Line Card Interval X */
    static int LINECARD_INTERVAL_X = LINECARD_WIDTH + 13;

    /** Input Connection Height. */
    static int INPUT_HEIGHT = 7;

    /** Input Connection Width. */
    static int INPUT_WIDTH = INPUT_HEIGHT;

    /** Input Connection Interval X */
    static int INPUT_INTERVAL_X = 2;

    /** Input Connection Interval Y */
    static int INPUT_INTERVAL_Y = INPUT_HEIGHT/2;

    /** List that contains the coordinates of each switch in the panel */
    private List<Point> switchCoordinate = new ArrayList<Point>();

    /** Hash table that maps input connection shapes and FED objects **/
    private Hashtable<Rectangle2D, rcms.utilities.hwcfg.eq.FED> inputShapes = new Hashtable<Rectangle2D, rcms.utilities.hwcfg.eq.FED>();

    /** Decide on displaying source ids of the FED under the FRL **/
    private boolean displaySourceId = true;

    /** Definition of the FEDs that are selected on a myrinet switch  **/
    private boolean selectFEDs = false;

    /** FED that is selected on the panel  **/
    private rcms.utilities.hwcfg.eq.FED fedSelected = null;
    
    /** Mouse pointer  **/
    private Point mouse = null;
    
    /** selection start position */
    private Point mouseStartPosition = null;

    /** Equipment set */
    private EquipmentSet equipmentSet;

    /**
     * Creates the panel.
     */
    public FedBuilderDesignPanel() {
        super();
        initGUI();
    }

    /**
     * Refresh the FED Builder party configuration with the given equipment set.
     *
     * @param equipmentSet the equipment set to display
     */
    public void displayFEDBuilder(EquipmentSet equipmentSet) {
        this.equipmentSet = equipmentSet;
        repaint();
    }

    @Override
    public void paint(Graphics g) {
        // With no equipment set loaded, nothing is drawn at all, not even the background.
        if (this.equipmentSet == null) {
            // nothing to draw
            return;
        }
        // The layout is first drawn at scale 1.0. paintWithScaling then clears it and draws it
        // again at the current zoom, so only the scaled drawing stays visible.
        clear(g);
        Graphics2D g2D = (Graphics2D) g;
        AffineTransform trans = new AffineTransform();
        trans.scale(1.0, 1.0);
        trans.translate(this.translateX, this.translateY);
        g2D.setTransform(trans);
        g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        paintConfiguration(g2D);
        this.paintWithScaling(g2D);
    }



    /**
     * Clears the panel and draws the configuration using the current zoom factor and scroll
     * offset.
     */
    public void paintWithScaling(Graphics g) {
        clear(g);
        Graphics2D g2D = (Graphics2D) g;
        AffineTransform trans = new AffineTransform();
        trans.scale(this.scale, this.scale);
        trans.translate(this.translateX, this.translateY);
        g2D.setTransform(trans);
        g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        paintConfiguration(g2D);
    }

    /**
     * Paint FED Builder tool.
     *
     * @param g2D Graphics2D object that is used for painting
     */
    public void paintConfiguration(Graphics2D g2D) {
        // Public entry point, so the equipment set is checked again here.
        if (equipmentSet == null) {
            return;
        }
        
        // read myrinet switch image
        BufferedImage image = null;

        // load the image
        try {
            // The switch icon is read from the classpath on every repaint. If reading fails, the
            // stack trace is printed and the image stays null.
            image = ImageIO.read(this.getClass().getClassLoader().getResource("rcms/utilities/hwcfg/gui/data/myrinet.gif"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        // get list of all FRLs
        List<FRL> frls = new ArrayList<FRL>(this.equipmentSet.getFRLs().values());

        // draw switches
        int switchStartX = 10; // first switch X coordinate
        int switchStartY = 20; // first switch y coordinate
        // Three switches are drawn, side by side, each SWITCH_WIDTH + SWITCH_INTERVAL_X = 420 px
        // apart.
        for (int s=0;s<3;s++) {
            // Source ids start 256 apart per switch: 64, 320 and 576. The value rises by one for
            // each of the 16 inputs on every line card.
            int inputSrcId = 64 + s*256; // input port of the line card
            // switch rectangle
            g2D.setPaint(Color.white);
            g2D.fill(new Rectangle2D.Double(switchStartX,  // starting X point of the switch
                    switchStartY,  // starting y point of the switch
                    FedBuilderDesignPanel.SWITCH_WIDTH,
                    FedBuilderDesignPanel.SWITCH_HEIGHT));
            g2D.setPaint(Color.black);
            g2D.draw(new Rectangle2D.Double(switchStartX, switchStartY, FedBuilderDesignPanel.SWITCH_WIDTH, FedBuilderDesignPanel.SWITCH_HEIGHT));

            // save the switch coordinates
            switchCoordinate.add(new Point(switchStartX,switchStartY));
            // switch icon
            g2D.drawImage(image, switchStartX + (int)(0.7*FedBuilderDesignPanel.SWITCH_WIDTH), switchStartY+5,null);



            // line cards
            int lineCardStartX = switchStartX + FedBuilderDesignPanel.LINECARD_INTERVAL_X; // starting X coordinate for line cards
            // Line cards start 100 px below the switch top. Each switch has 12 of them, 10 + 23 =
            // 33 px apart.
            int lineCardStartY = switchStartY + 100;  // starting y coordinate for line cards
            for (int l=0;l<12;l++) {
                // draw the line card
                g2D.setPaint(Color.lightGray);
                g2D.fill(new Rectangle2D.Double(lineCardStartX, lineCardStartY, FedBuilderDesignPanel.LINECARD_WIDTH, FedBuilderDesignPanel.LINECARD_HEIGHT));
                g2D.setPaint(Color.black);
                g2D.draw(new Rectangle2D.Double(lineCardStartX, lineCardStartY, FedBuilderDesignPanel.LINECARD_WIDTH, FedBuilderDesignPanel.LINECARD_HEIGHT));

                // calculate the coordinates of the line card inputs
                int inputStartX = lineCardStartX + FedBuilderDesignPanel.INPUT_INTERVAL_X;
                // Inputs are stacked upwards, starting 5 px above the bottom edge of the line
                // card.
                int inputStartY = lineCardStartY + FedBuilderDesignPanel.LINECARD_HEIGHT -5;

                // partition name that is assigned to the switch
                String partitionName = "";
                // draw the connections to the line cards
                for (int i=0; i<16;i++) {
                    // FRL whose first FED has this input's source id
                    FRL frl  = null;
                    for (FRL f : frls) if (!f.getFEDs().isEmpty() && f.getFEDs().values().iterator().next().getSrcId() == inputSrcId) frl = f;
                    // feds stays null for an input with no FRL. The vertical spacing further down
                    // depends on that.
                    List<FED> feds = null;

                    // draw partition name if there is any above the line card
                    if (frl != null) {
                        // The partition label comes from the first FED of the FRL, so the FRL must
                        // hold at least one FED.
                        String fedName = frl.getFEDs().values().iterator().next().getTTCPartition().getName();
                        if (partitionName.equals("")){
                            partitionName = fedName;
                        } else {
                            // Substring test, so a name already in the joined list is not added
                            // twice.
                            if (!partitionName.contains(fedName))
                                partitionName += ", " + fedName;
                        }

                        // font for the labels next to the line card
                        FontRenderContext frc = g2D.getFontRenderContext();
                        Font font = new Font ("Arial", Font.PLAIN, 10);
                        TextLayout tl = null;

                        // draw an empty label when source ids are hidden
                        if (displaySourceId == false) {
                            // Labels are right-aligned against the card, allowing about 5 px per
                            // character plus a 4 px gap.
                            tl = new TextLayout(new String(""), font, frc);
                            tl.draw(g2D,
                                    lineCardStartX - (tl.getCharacterCount()*5+4),
                                    inputStartY - 7);
                        }

                        // get list of FEDs in the FRL
                        feds = new ArrayList<FED>(frl.getFEDs().values());

                        // draw FEDs and connections to the line card
                        for (int n=0; n<feds.size();n++) {
                            // Each FED moves the cursor up by INPUT_HEIGHT + 2 = 9 px before it is
                            // drawn, so FEDs stack upwards.
                            inputStartY = inputStartY - FedBuilderDesignPanel.INPUT_HEIGHT - 2;

                            // get the current fed
                            FED fed  = feds.get(n);

                            // draw source id of the FED next to the line card
                            if (displaySourceId == true) {
                                tl = new TextLayout(new String(""+ fed.getSrcId()), font, frc);
                                tl.draw(g2D,
                                        lineCardStartX - (tl.getCharacterCount()*5+4),
                                        inputStartY + 7);
                            }

                            // create fed rectangles
                            Rectangle2D.Double inputShape = new Rectangle2D.Double(inputStartX, inputStartY,
                                    FedBuilderDesignPanel.INPUT_WIDTH, FedBuilderDesignPanel.INPUT_HEIGHT);
                            // Maps the drawn square to its FED so that hovering can find it.
                            // Rectangle2D compares by geometry, so a repaint replaces the entry
                            // instead of adding a second one.
                            inputShapes.put(inputShape, fed);

                            g2D.setPaint(Color.orange);
                            g2D.fill(inputShape);
                            g2D.setPaint(Color.black);
                        }
                    }
                    // calculate input y-intervals
                    if (feds == null) {
                        // Every input takes the height of two FED slots: an empty input skips 2*7
                        // + 4 = 18 px, and a single FED (9 px already used) skips 9 more. The
                        // fixed gap of INPUT_INTERVAL_Y = 7/2 = 3 px follows.
                        inputStartY = inputStartY - (2*FedBuilderDesignPanel.INPUT_HEIGHT+4);
                    } else if (feds.size() == 1) {
                        inputStartY = inputStartY - (FedBuilderDesignPanel.INPUT_HEIGHT+2);
                    }
                    inputStartY = inputStartY - FedBuilderDesignPanel.INPUT_INTERVAL_Y;
                    inputSrcId++;

                }
                if (!partitionName.equals("false")) {
                    // add partition name
                    AffineTransform trans = g2D.getTransform();
                    AffineTransform nTrans = new AffineTransform();
                    // Moves the origin above the card and rotates it by -90 degrees, so the
                    // partition name reads from bottom to top. The previous transform is restored
                    // right after.
                    nTrans.translate(lineCardStartX+10, lineCardStartY-4);
                    nTrans.rotate(Math.toRadians(-90));
                    // This replaces the whole transform, so the label is placed in device
                    // coordinates rather than through the panel's zoom and scroll.
                    g2D.setTransform(nTrans);
                    g2D.drawString(String.format(partitionName), 0, 0);
                    g2D.setTransform(trans);

                }

                // calculate line card x-interval
                lineCardStartX = lineCardStartX + FedBuilderDesignPanel.LINECARD_WIDTH + FedBuilderDesignPanel.LINECARD_INTERVAL_X;

            }

            // calculate switch x-interval
            switchStartX = switchStartX + FedBuilderDesignPanel.SWITCH_WIDTH + FedBuilderDesignPanel.SWITCH_INTERVAL_X;
        }
        
        // The selection rectangle runs from the double-click point to the last mouse-move point.
        // Both must have been recorded before selectFEDs is set.
        if (selectFEDs == true) {       	
        	g2D.setPaint(Color.black);
            g2D.draw(new Rectangle2D.Double(mouseStartPosition.getX(), mouseStartPosition.getY(),
            		mouse.getX() - mouseStartPosition.getX(), mouse.getY() - mouseStartPosition.getY()));   
        }
    }

    /**
     * Clear the panel.
     *
     * @param g
     */
    protected void clear(Graphics g) {
        // Lets Swing fill the background before anything is drawn on top.
        super.paintComponent(g);
    }

    /**
     * Initialize GUI
     */
    private void initGUI() {
        try {
            // A very large size gives the enclosing scroll pane room for the whole layout.
            this.setPreferredSize(new Dimension(100000, 100000));
            this.setSize(100000, 100000);
            {
                this.addMouseListener(new MouseAdapter() {

                    @Override
                    public void mousePressed(MouseEvent evt) {
                        rootMousePressed(evt);
                    }
                });
                this.addMouseMotionListener(new MouseMotionAdapter() {
                    @Override
                    public void mouseMoved(MouseEvent evt) {
                    	rootMouseMoved(evt);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zoom out the panel.
     */
    public void zoomOut() {
        this.scale += -0.1;
        // The lower bound keeps the scale positive, so zooming out never collapses or mirrors the
        // drawing.
        this.scale = Math.max(0.00001, this.scale);
        this.repaint();
    }

    /**
     * Zoom in the panel.
     */
    public void zoomIn() {
        this.scale += 0.1;
        this.scale = Math.max(0.00001, this.scale);
        this.repaint();
    }
    
    /**
     * Scroll the panel.
     */
    public void translate(double x, double y) {
        // Offsets add up across calls. They are applied after scaling in the paint transform.
        this.translateX += x;
        this.translateY += y;
        this.repaint();
    }

    /**
     * Display source id text next to the FED.
     *
     * @param displaySourceId  display/hide the source ids
     */
    public void setDisplaySourceId(boolean displaySourceId) {
        this.displaySourceId = displaySourceId;
        this.repaint();
    }

    /**
     * Check if mouse pointer is on a FED.
     *
     * @param evt The mosue event.
     */
    private void rootMouseMoved(MouseEvent evt) {
    	this.mouse = evt.getPoint();
    	// If several squares contain the point, the last one checked wins. If none does, the
    	// previous fedSelected is kept.
    	Iterator iterator = this.inputShapes.keySet().iterator();
        while (iterator.hasNext()) {
        	Object object = iterator.next();
        	Rectangle2D rectangle = (Rectangle2D)object;
        	if (((Shape) rectangle).contains(evt.getPoint())) {
        		fedSelected = inputShapes.get(rectangle);
        		System.out.println("FED Source Id = " + fedSelected.getSrcId());
        	}
        }
        this.repaint();
    }

    /**
     * Set selection of a FED on mouse click.
     *
     * @param evt The mouse event fired
     */
    private void rootMousePressed(MouseEvent evt) {
        // A single click ends the rubber-band selection. A double click starts it at the clicked
        // point.
        if(evt.getClickCount()==1){
        	selectFEDs = false;
        } else if(evt.getClickCount()==2){
        	mouseStartPosition = evt.getPoint();
        	selectFEDs = true;
        }
        this.repaint();
    }
}
