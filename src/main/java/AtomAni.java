/*
 * Shows a 3D model of electron orbitals for the element passed to setAtom. The panel has three
 * areas: a color legend, a realtime toggle and an Update button across the top, a scrolling column
 * of subshell checkboxes on the left, and a Java 3D canvas in the center. setAtom enables only the
 * subshells that the element's atomic number reaches. A redraw comes from toggling a subshell
 * while Realtime Update is checked, from pressing Update, or from setAtom when the panel is
 * activated and realtime is on. Each redraw in displayOrbitals drops the previous canvas and
 * universe and builds a new scene graph: scaled labelled axes, a nucleus, one group of geometry
 * per enabled and selected subshell from the makeOrbital methods, mouse behaviors, a background
 * and lights.
 */
import com.sun.j3d.utils.behaviors.mouse.MouseRotate;
import com.sun.j3d.utils.behaviors.mouse.MouseTranslate;
import com.sun.j3d.utils.behaviors.mouse.MouseZoom;
import com.sun.j3d.utils.geometry.Cylinder;
import com.sun.j3d.utils.geometry.Primitive;
import com.sun.j3d.utils.geometry.Sphere;
import com.sun.j3d.utils.universe.SimpleUniverse;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.media.j3d.AmbientLight;
import javax.media.j3d.Appearance;
import javax.media.j3d.Background;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.DirectionalLight;
import javax.media.j3d.Font3D;
import javax.media.j3d.FontExtrusion;
import javax.media.j3d.Group;
import javax.media.j3d.Light;
import javax.media.j3d.Material;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Text3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

public class AtomAni extends JPanel implements IPanelListener, ActionListener, ItemListener {
	
	/**
	 * Subshell labels in the order the checkboxes list them; index i here also indexes iOrbitals,
	 * cbOrbitals and the fixed dispatch chain in displayOrbitals.
	 */
	private static final String[] orbitals =
		{ 
			"1s", "2s", "2p", "3s", "3p", "4s", "3d", 
			"4p", "5s", "4d", "5p", "6s", "4f", "5d", 
			"6p", "7s", "5f", "6d", "7p" 
		};
	/**
	 * Electron capacity of each subshell, parallel to orbitals (s holds 2, p 6, d 10, f 14);
	 * setAtom sums these in order to decide which checkboxes to enable.
	 */
	private static final int[] iOrbitals =
		{
			2, 2, 6, 2, 6, 2, 10, 6, 2, 10, 6, 2, 14, 10, 
			6, 2, 14, 10, 2
		};
	private static final int[] nOrbitals =
		{
			0, 2, 8, 10, 16, 18, 28, 34, 36, 46, 52, 54, 68,
			78, 84, 86, 100, 110, 112
		};

	/**
	 * One checkbox per entry of orbitals, filled by the constructor; setAtom sets their enabled
	 * state, and a rebuild reads both enabled and selected state.
	 */
	private JCheckBox cbOrbitals[] = new JCheckBox[orbitals.length];
	private Group grpOrbitals[] = new Group[orbitals.length];
	/**
	 * Atomic number of the current element, taken from the last setAtom call.
	 */
	private int iAtomicNumber;

	/**
	 * Legend swatch colors, paired by index with sLabels; they follow the material colors used for
	 * the s, p, d and f geometry (orange, blue, green and purple).
	 */
	private static final Color cLabels[] =
		{ 
			new Color(255, 255, 255), // White
			new Color(255, 128,   0), // Orange
			new Color(  0,   0, 128),
			new Color(  0, 255,   0), // Green
			new Color(128,   0, 128), // Purple
		};

	private static final String sLabels[] =
		{"Nucleus", "s orbital", "p orbital", "d orbital", "f orbital"};
	/**
	 * Shared region of radius 100 around the origin. It serves as scheduling bounds for the mouse
	 * behaviors, application bounds for the background and influencing bounds for every light, and
	 * each of these only takes effect inside it.
	 */
	private static final BoundingSphere bounds = 
		new BoundingSphere (new Point3d (0,0,0), 100.0);
	/**
	 * Material colors shared by the builder methods: red and ltRed color the axes, ltGreen the d
	 * pieces and purple the f pieces.
	 */
	public static final Color3f white    = new Color3f (1.0f, 1.0f, 1.0f);
	public static final Color3f black    = new Color3f (0.0f, 0.0f, 0.0f);
	public static final Color3f ltGreen  = new Color3f (0.0f, 1.0f, 0.0f);
	public static final Color3f ltRed    = new Color3f (1.0f, 0.0f, 0.0f);
	public static final Color3f red      = new Color3f (0.5f, 0.0f, 0.0f);
	public static final Color3f purple   = new Color3f (0.5f, 0.0f, 0.5f);



    /**
     * Canvas currently shown in p; each rebuild makes a new one and removes this one only after
     * the new universe has its scene.
     */
    private Canvas3D c;
    /**
     * Universe for the current canvas; it is cleaned up before the next one is created, so only
     * one is live at a time.
     */
    private SimpleUniverse universe;
	/**
	 * Scratch fields written by displayOrbitals and the makeOrbital methods while building; after
	 * a build they hold only the last piece made and carry no meaning between builds.
	 */
	private Primitive shape;
	private Transform3D t;
	private TransformGroup objTranz;
	private Appearance app;
	/**
	 * When checked, orbital checkbox changes and setAtom rebuild the scene at once; when cleared,
	 * only the Update button does.
	 */
	private JCheckBox cbRealtime = new JCheckBox ("Realtime Update", true);

	 /**A JPanel interior to this JPanel is cleared and reused for
	 * the 3D object display
	 */
	private JPanel p;

	/**
	 * Reentrancy flag, set while displayOrbitals runs, so a call arriving during a rebuild returns
	 * without building a second scene.
	 */
	private boolean inDisplay = false;
	/**
	 * Set by onActivate and cleared by onDeactivate. Only setAtom consults it, so checkbox changes
	 * and Update still rebuild while it is false.
	 */
	private boolean activated = false;

	/** Constructor for a new panel.<p>
	 * The panel consists of:
	 * <LI> A Label for each color
	 * <LI> A button to force a 3D scene graph update
	 * <LI> A scrollable selection pane for electron orbitals
	 * <LI> An interior panel for the 3D scene graph.
	 */
	public AtomAni() {
		super ();
		setBackground (Color.black);

		setLayout (new BorderLayout());

		// Building color legend panel
		JPanel panel = new JPanel();
		panel.setBorder (new EtchedBorder());
		panel.setLayout (new FlowLayout(FlowLayout.LEFT));

		Dimension dimSize = new Dimension (40, 40);

		// Each legend entry adds a colored swatch, its label and a vertical separator, so cLabels
		// and sLabels must have the same length.
		for (int i = 0; i <cLabels.length; i++) {
			JPanel pLabel = new JPanel();

			// Don't let JPanel hog more than dimSize
			pLabel.setMaximumSize ( dimSize);
			pLabel.setBackground (cLabels[i]);
			panel.add (pLabel);

			panel.add (new JLabel (sLabels[i]));
			panel.add (new JSeparator (SwingConstants.VERTICAL));
		}

		cbRealtime.setActionCommand ("Realtime");
		cbRealtime.addActionListener (this);
		panel.add (cbRealtime);

		JButton button = new JButton ("Update");
		button.setActionCommand ("Update");
		button.addActionListener (this);
		panel.add (button);
	
		add ("North", panel);

		// Set up Main Orbital Selection Panel
		JPanel panelS = new JPanel ();

		// One grid row per subshell, so the checkboxes stack vertically in fill order.
		panelS.setLayout (new GridLayout (orbitals.length, 1));
		JCheckBox tb;
		for (int i = 0; i <orbitals.length; i++) {
			tb = new JCheckBox (orbitals[i]);
			panelS.add (tb);
			cbOrbitals [i] = tb;
			// Every orbital checkbox reports to itemStateChanged, which is what lets realtime mode
			// react to selection.
			tb.addItemListener (this);
		}

		JScrollPane spane = new JScrollPane (panelS, 
			JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
			JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// The 60-pixel preferred width sets how wide the West slot is; the column scrolls
		// vertically when the grid is taller than the space given.
		Dimension sPaneDim = new Dimension (60, 2000);
		spane.setPreferredSize (sPaneDim);
		spane.setMaximumSize (sPaneDim);
		add ("West", spane);


		// Holder for the 3D canvas; displayOrbitals adds each new canvas to its Center slot.
		p = new JPanel ();
		p.setLayout (new BorderLayout());

		add ("Center", p);
	}

	public void itemStateChanged (ItemEvent e) {
		// Fires on both selecting and clearing any orbital checkbox, so clearing one also rebuilds
		// the scene without that subshell.
		if (cbRealtime.isSelected())
			displayOrbitals();
	}

	public void actionPerformed (ActionEvent e) {
		// Only the Update command rebuilds. The Realtime checkbox also sends its command here but
		// it is ignored, so switching realtime on does not redraw by itself.
		if (e.getActionCommand().equals ("Update")) {
			displayOrbitals();
		}			
	}

	public void setAtom (PanelEvent e) {
		iAtomicNumber = e.getElement().AtomicNumber;

		// A checkbox is enabled when the electrons held by all earlier subshells are fewer than
		// the atomic number, meaning this subshell holds at least one electron. For atomic number
		// 3, 1s (threshold 0) and 2s (threshold 2) are both below 3, while 2p has threshold 4 and
		// is disabled.
		int iThreshold = 0;
		for (int i = 0; i < cbOrbitals.length; i++) {
			cbOrbitals[i].setEnabled ( iThreshold < iAtomicNumber);
			iThreshold += iOrbitals [i];
		}

		// Enabling runs even while inactive, so the checkboxes are current on activation; only the
		// redraw waits.
		if (!activated)
			return;

		if (cbRealtime.isSelected()) {
			displayOrbitals();
		}
	}

	public void onActivate (PanelEvent e) {
		activated = true;
	}

	public void onDeactivate (PanelEvent e) {
		activated = false;
	}

	public void setColorScheme (String sColorscheme)  {}
	public void setStyle (PanelEvent e)  {}
	public String toString() {
		return "Electron Animation";
	}

	private void displayOrbitals() {

        if (inDisplay) 
            return;
        inDisplay = true;


	/* Set up the canvas */
	Canvas3D oldc = c; 
	// A fresh Canvas3D is made each time; the previous one is kept in oldc so it can be removed
	// after the new scene is attached.
	c = new Canvas3D(SimpleUniverse.getPreferredConfiguration());
	c.setBackground (Color.black);

	// BorderLayout tracks one component per slot, so the new canvas takes Center, but the old
	// canvas stays a child of p until removed below.
	p.add ("Center", c);

	// Scene graph hierarchy:
        // Branch Group (Root)
        //    Transform Group 1 (Scale)
        //       Transform Group 2 (For mouse motion)
        //          Cylinders, Shapes
        //    Mouse behaviors
        //    Background
        //    Ambient Light
        //    Directional Light 1
        //    Directional Light 2


	// Create the root of the branch graph
	BranchGroup objRoot = new BranchGroup();

	// objTranz1 (Scale)
	TransformGroup objTranz1 = new TransformGroup();
	// Scales the whole model by 0.01, so the axis cylinders of height 100 become 1 unit long and
	// the largest radius, 27.9, becomes about 0.28.
	Transform3D t3d = new Transform3D();
	double dScale = .01;
	t3d.setScale (dScale);
	objTranz1.setTransform (t3d);
	objRoot.addChild (objTranz1);

	// objTranz2 (Rotate with Mouse)
	TransformGroup objTranz2 = new TransformGroup();
	// Both capabilities must be set before the graph goes live, because the mouse behaviors read
	// and rewrite this transform on every drag.
	objTranz2.setCapability (TransformGroup.ALLOW_TRANSFORM_READ);
	objTranz2.setCapability (TransformGroup.ALLOW_TRANSFORM_WRITE);
	objTranz1.addChild (objTranz2);

	// X Axis
	shape = new Cylinder (.3f, 100f);
	app = shape.getAppearance();
	app.setMaterial (new Material (red, black, ltRed, white, 127.0f));

	t = new Transform3D();
	// A Cylinder runs along Y by default; a quarter turn about Z lays it along X.
	t.rotZ (Math.PI / 2.0d); 

	objTranz = new TransformGroup (t);
	objTranz.addChild (shape);
	objTranz2.addChild (objTranz);
	
	Font3D fontPrime = new Font3D (new Font ("Dialog", Font.PLAIN, 12), new FontExtrusion ());
	// The label sits at x = 50, the cylinder's end, because the cylinder is centered on the origin
	// with half its height on each side.
	Text3D textGeom = new Text3D (fontPrime, "X", new Point3f (50.0f, 0.0f, 0.0f));
	Shape3D textShape = new Shape3D();

	app = new Appearance();
	Material textMaterial = new Material();
	// Lighting is enabled so the default material on the label is shaded by the scene's lights.
	textMaterial.setLightingEnable (true);
	app.setMaterial (textMaterial);			

	textShape.setGeometry (textGeom);
	textShape.setAppearance (app);
	objTranz2.addChild (textShape);

	
	// Y Axis
	shape = new Cylinder (.3f, 100f);
	app = shape.getAppearance();
	app.setMaterial (new Material (red, black, ltRed, white, 127.0f));
	// Left untransformed, since the cylinder's default axis already is Y.
	objTranz2.addChild (shape);

	fontPrime = new Font3D (new Font ("Dialog", Font.PLAIN, 12), new FontExtrusion ());
	textGeom = new Text3D (fontPrime, "Y", new Point3f (0.0f, 50.0f, 0.0f));
	textShape = new Shape3D();

	app = new Appearance();
	textMaterial = new Material();
	textMaterial.setLightingEnable (true);
	app.setMaterial (textMaterial);			

	textShape.setGeometry (textGeom);
	textShape.setAppearance (app);
	objTranz2.addChild (textShape);
	

	// Z Axis
	shape = new Cylinder (.3f, 100f);
	app = shape.getAppearance();
	app.setMaterial (new Material (red, black, ltRed, white, 127.0f));

	t = new Transform3D();
	// A quarter turn about X swings the Y-aligned cylinder onto the Z axis.
	t.rotX (Math.PI / 2.0d); 

	objTranz = new TransformGroup (t);
	objTranz.addChild (shape);
	objTranz2.addChild (objTranz);
	
	fontPrime = new Font3D (new Font ("Dialog", Font.PLAIN, 12), new FontExtrusion ());
	textGeom = new Text3D (fontPrime, "Z", new Point3f (0.0f, 0.0f, 50.0f));
	textShape = new Shape3D();

	app = new Appearance();
	textMaterial = new Material();
	textMaterial.setLightingEnable (true);
	app.setMaterial (textMaterial);			

	textShape.setGeometry (textGeom);
	textShape.setAppearance (app);
	objTranz2.addChild (textShape);


	// Primary Atomic Nucleus
	shape = new Sphere (.75f);
	// Material arguments run ambient, emissive, diffuse, specular and shininess; the faint
	// emissive gray keeps the nucleus visible on its unlit side.
	app = shape.getAppearance();
	app.setMaterial (new Material (black, 
		new Color3f (.1f, .1f, .1f), white, white, 80.0f));

	objTranz2.addChild (shape);

	// Orbitals
	if (cbOrbitals[0].isEnabled() && cbOrbitals[0].isSelected())
		makeOrbitalS (1, objTranz2);
	// Each check in this chain maps one checkbox index to a fixed subshell type and principal
	// number matching orbitals: for example, index 2 (2p) calls makeOrbitalP(2) and index 6 (3d)
	// calls makeOrbitalD(3). A disabled box is skipped even if it is still selected from an
	// earlier element.
	if (cbOrbitals[1].isEnabled() && cbOrbitals[1].isSelected())
		makeOrbitalS (2, objTranz2);
	if (cbOrbitals[2].isEnabled() && cbOrbitals[2].isSelected())
		makeOrbitalP (2, objTranz2);
	if (cbOrbitals[3].isEnabled() && cbOrbitals[3].isSelected())
		makeOrbitalS (3, objTranz2);
	if (cbOrbitals[4].isEnabled() && cbOrbitals[4].isSelected())
		makeOrbitalP (3, objTranz2);
	if (cbOrbitals[5].isEnabled() && cbOrbitals[5].isSelected())
		makeOrbitalS (4, objTranz2);
	if (cbOrbitals[6].isEnabled() && cbOrbitals[6].isSelected())
		makeOrbitalD (3, objTranz2);
	if (cbOrbitals[7].isEnabled() && cbOrbitals[7].isSelected())
		makeOrbitalP (4, objTranz2);
	if (cbOrbitals[8].isEnabled() && cbOrbitals[8].isSelected())
		makeOrbitalS (5, objTranz2);
	if (cbOrbitals[9].isEnabled() && cbOrbitals[9].isSelected())
		makeOrbitalD (4, objTranz2);
	if (cbOrbitals[10].isEnabled() && cbOrbitals[10].isSelected())
		makeOrbitalP (5, objTranz2);
	if (cbOrbitals[11].isEnabled() && cbOrbitals[11].isSelected())
		makeOrbitalS (6, objTranz2);
	if (cbOrbitals[12].isEnabled() && cbOrbitals[12].isSelected())
		makeOrbitalF (4, objTranz2);
	if (cbOrbitals[13].isEnabled() && cbOrbitals[13].isSelected())
		makeOrbitalD (5, objTranz2);
	if (cbOrbitals[14].isEnabled() && cbOrbitals[14].isSelected())
		makeOrbitalP (6, objTranz2);
	if (cbOrbitals[15].isEnabled() && cbOrbitals[15].isSelected())
		makeOrbitalS (7, objTranz2);
	if (cbOrbitals[16].isEnabled() && cbOrbitals[16].isSelected())
		makeOrbitalF (5, objTranz2);
	if (cbOrbitals[17].isEnabled() && cbOrbitals[17].isSelected())
		makeOrbitalD (6, objTranz2);
	if (cbOrbitals[18].isEnabled() && cbOrbitals[18].isSelected())
		makeOrbitalP (7, objTranz2);

	// Mouse behaviors
	MouseRotate myMouseRotate = new MouseRotate();
	// The behaviors drive objTranz2, which sits under the fixed scale group, so dragging moves the
	// model without touching the 0.01 scale.
	myMouseRotate.setTransformGroup(objTranz2);
	objRoot.addChild(myMouseRotate);
	myMouseRotate.setSchedulingBounds(bounds);

	MouseZoom myMouseZoom = new MouseZoom();
	myMouseZoom.setTransformGroup(objTranz2);
	objRoot.addChild(myMouseZoom);
	myMouseZoom.setSchedulingBounds(bounds);

	MouseTranslate myMouseTranslate = new MouseTranslate();
	myMouseTranslate.setTransformGroup(objTranz2);
	objRoot.addChild(myMouseTranslate);
	myMouseTranslate.setSchedulingBounds(bounds);

    // Background and lights are children of the root, not of objTranz2, so mouse motion does not
    // move them.
    Background bgNode = new Background(black);
    bgNode.setApplicationBounds(bounds);
    objRoot.addChild(bgNode);

	Color3f alColor = new Color3f(0.1f, 0.1f, 0.1f);
	Light aLgt = new AmbientLight(alColor);
	aLgt.setInfluencingBounds(bounds);
	objRoot.addChild(aLgt);

    // Two directional lights of different color and direction, plus the dim ambient light, shade
    // the model from more than one side.
    Color3f lColor1 = new Color3f(1.0f, 1.0f, 0.9f);
    Vector3f lDir1  = new Vector3f(4.0f, -7.0f, -12.0f);
    Color3f lColor2 = new Color3f(.3f, .3f, 0.4f);
    Vector3f lDir2  = new Vector3f(-6.0f, -2.0f, -1.0f);

    Light lgt1 = new DirectionalLight(lColor1, lDir1);
    lgt1.setInfluencingBounds(bounds);
    objRoot.addChild(lgt1);

    Light lgt2 = new DirectionalLight(lColor2, lDir2);
    lgt2.setInfluencingBounds(bounds);
    objRoot.addChild(lgt2);

	/* SimpleUniverse is a Convenience Utility class. The previous
	   redraw's universe is released before its replacement is made. */
	if (universe != null)
	    universe.cleanup();
	// The new universe is bound to the new canvas; the branch graph goes live when it is added
	// below, after which capabilities can no longer be set.
	universe = new SimpleUniverse(c);

	/* This moves the ViewPlatform back a bit so the
	   objects in the scene can be viewed. */
	universe.getViewingPlatform().setNominalViewingTransform();

	universe.addBranchGraph(objRoot);
    c.invalidate();

    // The old canvas is removed only after the new one has its scene, so p is never left without a
    // canvas.
    if (oldc != null)
        p.remove(oldc);

    // Cleared before relayout; the flag covers only scene construction.
    inDisplay = false;

    // Invalidating and then validating p makes the layout pick up the canvas swap, so the new
    // canvas is sized and shown.
    p.invalidate();
    p.validate();
}

	/**
	 * Draws an s subshell as one sphere centered on the nucleus; i is the principal number and
	 * indexes fRadiiS, so 1s has radius 1.0 and 3s radius 3.06.
	 */
	private void makeOrbitalS (int i, Group g) {
		shape = new Sphere (fRadiiS[i]);
		app = shape.getAppearance();
		app.setMaterial (new Material (new Color3f (.2f, .1f, 0.0f), 
			black, new Color3f (1.0f, .5f, 0f), white, 80.0f));

		g.addChild (shape);
	}

	/**
	 * Draws a p subshell as six equal spheres of radius fRadiiP[i], one on each side of the origin
	 * along X, Y and Z. Each center lies r/2 out, so every sphere reaches r/2 past the origin; for
	 * 2p, r = 1.75 and the centers sit at plus or minus 0.875.
	 */
	private void makeOrbitalP (int i, Group g) {
		float r = fRadiiP[i];
		shape = new Sphere (r);
		app = shape.getAppearance();
		app.setMaterial (new Material (new Color3f (0.0f, 0.0f, .1f), 
			black, new Color3f (0f, 0f, 1f), white, 80.0f));

		t = new Transform3D();
		t.set (new Vector3d (-r/2.0, 0.0, 0.0));

		objTranz = new TransformGroup(t);
		objTranz.addChild (shape);
		g.addChild (objTranz);

		shape = new Sphere (r);
		app = shape.getAppearance();
		app.setMaterial (new Material (new Color3f (0.0f, 0.0f, .1f), 
			black, new Color3f (0f, 0f, 1f), white, 80.0f));

		t = new Transform3D();
		t.set (new Vector3d (r/2.0, 0.0, 0.0));

		objTranz = new TransformGroup(t);
		objTranz.addChild (shape);
		g.addChild (objTranz);

		shape = new Sphere (r);
		app = shape.getAppearance();
		app.setMaterial (new Material (new Color3f (0.0f, 0.0f, .1f), 
			black, new Color3f (0f, 0f, 1f), white, 80.0f));

		t = new Transform3D();
		t.set (new Vector3d (0.0, -r/2.0, 0.0));

		objTranz = new TransformGroup(t);
		objTranz.addChild (shape);
		g.addChild (objTranz);

		shape = new Sphere (r);
		app = shape.getAppearance();
		app.setMaterial (new Material (new Color3f (0.0f, 0.0f, .1f), 
			black, new Color3f (0f, 0f, 1f), white, 80.0f));

		t = new Transform3D();
		t.set (new Vector3d (0.0, r/2.0, 0.0));

		objTranz = new TransformGroup(t);
		objTranz.addChild (shape);
		g.addChild (objTranz);

		shape = new Sphere (r);
		app = shape.getAppearance();
		app.setMaterial (new Material (new Color3f (0.0f, 0.0f, .1f), 
			black, new Color3f (0f, 0f, 1f), white, 80.0f));

		t = new Transform3D();
		t.set (new Vector3d (0.0, 0.0, -r/2.0));

		objTranz = new TransformGroup(t);
		objTranz.addChild (shape);
		g.addChild (objTranz);

		shape = new Sphere (r);
		app = shape.getAppearance();
		app.setMaterial (new Material (new Color3f (0.0f, 0.0f, .1f), 
			black, new Color3f (0f, 0f, 1f), white, 80.0f));

		t = new Transform3D();
		t.set (new Vector3d (0.0, 0.0, r/2.0));

		objTranz = new TransformGroup(t);
		objTranz.addChild (shape);
		g.addChild (objTranz);
	}

	/**
	 * Draws a d subshell with four QuadCone pieces, two IceCreamCone pieces and a cylinder, all in
	 * the same green material and sized by fOffsetD[i] for principal numbers 3 to 6. One QuadCone
	 * is unrotated, one is turned 45 degrees about Z, and two more get a quarter turn about Y or X
	 * and then 45 degrees about the other axis.
	 */
	private void makeOrbitalD (int i, Group g) {
		float r = fOffsetD [i];

		QuadCone orb;

		orb =
			new QuadCone (2.0f, r, black, black, ltGreen, white, 80.0f);
		g.addChild (orb);

		orb =
			new QuadCone (2.0f, r, black, black, ltGreen, white, 80.0f);
		t = new Transform3D();
		t.rotZ (Math.PI / 4.0d);
		TransformGroup tgQ  = new TransformGroup (t);
		tgQ.addChild (orb);
		g.addChild (tgQ);

		orb = new QuadCone (2.0f, r, black, black, ltGreen, white, 80.0f);
		t = new Transform3D();
		t.rotY (Math.PI / 2.0d);
		TransformGroup tgY = new TransformGroup (t);
		tgY.addChild (orb);
		t = new Transform3D();
		// Nesting order matters: tgY's quarter turn about Y applies to the piece first, then this
		// outer 45-degree turn about X.
		t.rotX (Math.PI / 4.0d);
		tgQ = new TransformGroup (t);
		tgQ.addChild (tgY);
		g.addChild (tgQ);

		orb = new QuadCone (2.0f, r, black, black, ltGreen, white, 80.0f);
		t = new Transform3D();
		t.rotX (Math.PI / 2.0d);
		TransformGroup tgX = new TransformGroup (t);
		tgX.addChild (orb);
		t = new Transform3D();
		t.rotY (Math.PI / 4.0d);
		tgQ = new TransformGroup (t);
		tgQ.addChild (tgX);
		g.addChild (tgQ);

		// The two IceCreamCone pieces get opposite quarter turns about X, so their local Y
		// direction ends up along +Z for one and along -Z for the other.
		IceCreamCone iOrb = new IceCreamCone (2.0f, r, black, black, ltGreen, white, 80.0f);
		t = new Transform3D();
		t.rotX (Math.PI / 2.0d);
		tgQ = new TransformGroup (t);
		tgQ.addChild (iOrb);
		g.addChild (tgQ);

		iOrb = new IceCreamCone (2.0f, r, black, black, ltGreen, white, 80.0f);
		t = new Transform3D();
		t.rotX (-Math.PI / 2.0d);
		tgQ = new TransformGroup (t);
		tgQ.addChild (iOrb);
		g.addChild (tgQ);

		// Cylinder of radius 3 and height r/5, turned onto the Z axis; for 3d, r = 5.36 gives a
		// height of about 1.07.
		Cylinder cylinder = new Cylinder (3.0f, r / 5.0f);
		app = cylinder.getAppearance();
		app.setMaterial (new Material (black, black, ltGreen, white, 80.0f));
		t = new Transform3D();
		t.rotX (-Math.PI / 2.0d);
		tgQ = new TransformGroup (t);
		tgQ.addChild (cylinder);
		g.addChild (tgQ);
	}

	/**
	 * Draws an f subshell in purple, sized by fOffsetF[i] for principal numbers 4 and 5. It has
	 * three BiCone pieces, each paired with a cylinder of radius 1.5 and height r/5 along Y, X and
	 * Z, plus four OctaCone pieces turned by 45 degrees.
	 */
	private void makeOrbitalF (int i, Group g) {
		float r = fOffsetF [i];

		BiCone orb;
		orb =
			new BiCone (1.0f, r, new Color3f (0.6f, 0.0f,  0.6f), 
				black, purple, white, 127.0f);
		g.addChild (orb);

		// This cylinder and the first BiCone stay unrotated along Y; the next pairs are turned
		// onto X by rotZ and onto Z by rotX.
		shape = new Cylinder (1.5f, r/5.0f);
		app = shape.getAppearance();
		app.setMaterial (new Material (new Color3f (0.6f, 0.0f, 0.6f), 
			black, purple, white, 127.0f));

		g.addChild (shape);

		orb =
			new BiCone (1.0f, r, new Color3f (0.6f, 0.0f,  0.6f), 
				black, purple, white, 127.0f);
		t = new Transform3D();
		t.rotZ (Math.PI / 2.0d);
		TransformGroup tgQ  = new TransformGroup (t);
		tgQ.addChild (orb);
		g.addChild (tgQ);

		Cylinder Cy1 = new Cylinder (1.5f, r/5.0f);
		app = Cy1.getAppearance();
		app.setMaterial (new Material (new Color3f (0.6f, 0.0f, 0.6f), 
			black, purple, white, 127.0f));

		t = new Transform3D();
		t.rotZ (Math.PI / 2.0d);
		tgQ = new TransformGroup (t);
		tgQ.addChild (Cy1);
		g.addChild (tgQ);

		orb =
			new BiCone (1.0f, r, new Color3f (0.6f, 0.0f,  0.6f), 
				black, purple, white, 127.0f);
		t = new Transform3D();
		t.rotX (Math.PI / 2.0d);
		tgQ   = new TransformGroup (t);
		tgQ.addChild (orb);
		g.addChild (tgQ);

		Cylinder Cy2 = new Cylinder (1.5f, r/5.0f);
		app = Cy2.getAppearance();
		app.setMaterial (new Material (new Color3f (0.6f, 0.0f, 0.6f), 
			black, purple, white, 127.0f));
		t = new Transform3D();
		t.rotX (Math.PI / 2.0d);
		tgQ = new TransformGroup (t);
		tgQ.addChild (Cy2);
		g.addChild (tgQ);

		OctaCone oOrb =
			new OctaCone (1.0f, r, new Color3f (0.6f, 0.0f,  0.6f), 
				black, purple, white, 127.0f);

		t = new Transform3D();
		t.rotY (Math.PI / 4.0d);
		tgQ   = new TransformGroup (t);
		tgQ.addChild (oOrb);
		g.addChild (tgQ);

		oOrb = new OctaCone (1.0f, r, new Color3f (0.6f, 0.0f,  0.6f), 
				black, purple, white, 127.0f);

		t = new Transform3D();
		t.rotZ (Math.PI / 4.0d);
		TransformGroup tgQ2   = new TransformGroup (t);
		tgQ2.addChild (oOrb);
		g.addChild (tgQ2);

		oOrb = new OctaCone (1.0f, r, new Color3f (0.6f, 0.0f,  0.6f), 
			black, purple, white, 127.0f);
		// The third OctaCone is turned 45 degrees about Z inside a quarter turn about Y, with the
		// inner turn applying first.
		t = new Transform3D();
		t.rotZ (Math.PI / 4.0d);
		tgQ2   = new TransformGroup (t);
		tgQ2.addChild (oOrb);

		t = new Transform3D();
		t.rotY (Math.PI / 2.0d);
		tgQ = new TransformGroup (t);
		tgQ.addChild (tgQ2);
		g.addChild (tgQ);

		oOrb = new OctaCone (1.0f, r, new Color3f (0.6f, 0.0f,  0.6f), 
				black, purple, white, 127.0f);
		t = new Transform3D();
		t.rotY (Math.PI / 4.0d);
		tgQ   = new TransformGroup (t);
		tgQ.addChild (oOrb);
		g.addChild (tgQ);
	}

	// Constants controlling orbital radius
	// Indexed by principal quantum number; index 0 is unused
	private static final float fRadiiS[] = {0.0f, 1.0f, 1.75f, 3.06f, 5.36f, 9.38f, 15.94f, 27.9f};
	// Indices 0 and 1 always zero, here for consistent array indexing
	private static final float fRadiiP[] = {0.0f, 0.0f, 1.75f, 3.06f, 5.36f, 9.38f, 15.94f, 27.9f};
	/**
	 * displayOrbitals looks up d offsets only for principal numbers 3 to 6 and f offsets only for
	 * 4 and 5; the lower entries are padding so the principal number can be used directly as the
	 * index.
	 */
	private static final float fOffsetD[] = {0.0f, 0.0f, 0.0f, 5.36f, 9.38f, 15.94f, 27.9f};
	private static final float fOffsetF[] = {0.0f, 0.0f, 0.0f, 0.0f, 16.25f, 28.25f};
}
